package app.elvabex.shared.usecase

import app.elvabex.shared.domain.model.EditParameters
import app.elvabex.shared.domain.port.StateRepositoryPort

class LoadEditStateUseCase(private val repository: StateRepositoryPort) {
    // Falls back to default parameters when nothing is stored.
    suspend fun execute(id: String): EditParameters = repository.load(id) ?: EditParameters()
}
