/*
 * Saves an image's edit parameters by handing them straight to the repository, with the image id
 * used unchanged as the storage key.
 */
package app.elvabex.shared.usecase

import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.port.StateRepositoryPort

/**
 * 編集状態保存 UseCase。
 *
 * 画像 ID と編集パラメータを受け取り、永続化レイヤーに委譲する。
 *
 * @param repository 編集状態の永続化リポジトリ
 */
class SaveEditStateUseCase(private val repository: StateRepositoryPort) {

    /**
     * 画像 ID に対応する編集状態を保存する。
     *
     * @param imageId      ギャラリーアイテムの一意識別子
     * @param parameters   保存する編集パラメータ
     */
    suspend fun execute(imageId: String, parameters: EditParameters) {
        // Adds no checks or transformation of its own; any exception from the repository
        // propagates to the caller.
        repository.save(imageId, parameters)
    }
}
