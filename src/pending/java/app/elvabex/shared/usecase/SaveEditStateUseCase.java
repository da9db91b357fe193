package app.elvabex.shared.usecase;

import app.elvabex.shared.domain.model.EditParameters;
import app.elvabex.shared.domain.port.StateRepositoryPort;

import unnamed.d60;
import unnamed.o83;
import unnamed.q40;

/**
 * 編集状態保存 UseCase。
 *
 * 画像 ID と編集パラメータを受け取り、永続化レイヤーに委譲する。
 */
public final class SaveEditStateUseCase {
    private final StateRepositoryPort repository;

    /**
     * @param repository 編集状態の永続化リポジトリ
     */
    public SaveEditStateUseCase(StateRepositoryPort repository) {
        this.repository = repository;
    }

    /**
     * 画像 ID に対応する編集状態を保存する。
     *
     * @param imageId      ギャラリーアイテムの一意識別子
     * @param parameters   保存する編集パラメータ
     * @param continuation 呼び出し元のコルーチン継続
     * @return 中断時は COROUTINE_SUSPENDED、完了時は Unit
     */
    public final Object execute(String imageId, EditParameters parameters, q40 continuation) {
        Object result = repository.save(imageId, parameters, continuation);
        // A suspended marker must go back unchanged so the caller's continuation can resume later;
        // any other result from save is replaced by o83.a.
        if (result == d60.COROUTINE_SUSPENDED) {
            return result;
        }
        return o83.a;
    }
}
