/*
 * Pairs a transaction with the card it was made on, forming one row of a transaction response.
 */
package nl.ralrotia.loyalty.api;

public final class TransactionResponseRow {
    private TransactionCardEntity card;
    private TransactionEntity transaction;

    public final TransactionCardEntity getCard() {
        return this.card;
    }

    public final TransactionEntity getTransaction() {
        return this.transaction;
    }
}
