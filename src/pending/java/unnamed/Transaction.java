/*
 * Contract for a transaction: it accepts events, can be applied or cancelled, and reports
 * completion.
 */
package unnamed;

public interface Transaction {

    boolean accept(Event event);

    TransactionResult apply();

    void cancel();

    boolean isComplete();
}
