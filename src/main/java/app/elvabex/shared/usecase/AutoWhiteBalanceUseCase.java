package app.elvabex.shared.usecase;

import app.elvabex.shared.algorithm.ColorScience;
import app.elvabex.shared.domain.model.WhiteBalanceParams;

/**
 * 平均 RGB から WB スライダーの自動値を計算する UseCase。
 *
 * 平均 RGB を受け取り、色温度 / 色かぶり補正値を返す。
 */
public final class AutoWhiteBalanceUseCase {
    /**
     * 平均 RGB から色温度と色かぶり補正の初期値を計算する。
     *
     * @param avgR 平均 R 成分
     * @param avgG 平均 G 成分
     * @param avgB 平均 B 成分
     * @return 色温度と色かぶり補正を持つパラメータ
     */
    public final WhiteBalanceParams execute(double avgR, double avgG, double avgB) {
        ColorScience.WbResult result = ColorScience.INSTANCE.computeAutoWhiteBalance(avgR, avgG, avgB);
        // Only temperature and tint come from the averages; the remaining three arguments are the
        // same for every call.
        return new WhiteBalanceParams(result.getTemperature(), result.getTint());
    }
}
