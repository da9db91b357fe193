package app.elvabex.shared.domain.port;

import app.elvabex.shared.domain.model.EditParameters;

import unnamed.q40;

/**
 * Persists edit parameters by key; cleanOlderThan drops entries older than the given number of
 * days.
 */
public interface StateRepositoryPort {
    Object cleanOlderThan(int days, q40 continuation);

    Object delete(String key, q40 continuation);

    Object load(String key, q40 continuation);

    Object save(String key, EditParameters editParameters, q40 continuation);
}
