package unnamed

/**
 * Edit Params Use Case
 *
 * Runs an edit for the current and previous state through the repository's executor
 *
 * @property repository EditRepository for edit execution
 */
class EditParamsUseCase(
    val repository: EditRepository
) {
    val fieldsProvider: () -> Any? = DefaultFactory(1)

    /**
     * Execute edit with current and previous state
     *
     * @param current Current edit state
     * @param previous Previous edit state
     * @return Result of the executed edit
     */
    suspend operator fun invoke(current: EditState, previous: EditState?): EditResult {
        // Convert to domain models
        val currentParams = current.toEditParams()
        // A null previous state yields null previous params rather than failing.
        val previousParams = previous?.toEditParams()

        val config = EditConfig(
            currentParams,
            previousParams,
            fieldsProvider.invoke() as List<*>
        )

        // The request starts with no affected keys, no operations and the flag false.
        val request = EditOperation(
            config,
            emptySet(),
            emptyList(),
            false
        )

        val result = repository.executor.execute(EditAction(), request)

        // Repackages the executor result into the use-case's own result type.
        return EditResult(
            result.affectedKeys,
            result.operations,
            result.modified
        )
    }

    companion object {
        @JvmField
        val defaultOptions = EditDefaults.fieldSet
    }
}
