package unnamed;

/**
 * Handle for a suspended coroutine. resumeWith delivers the value its last suspension point
 * returns.
 */
public interface Continuation {

    /**
     * Возвращает контекст корутины, которой соответствует эта континуация.
     */
    CoroutineContextType getContext();

    /**
     * Возобновляет выполнение соответствующей корутины, передавая {@code result} как
     * возвращаемое значение последней указанной точки приостановки.
     */
    void resumeWith(Object result);
}
