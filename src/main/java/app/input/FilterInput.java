package app.input;

/** What a filter chain draws from. */
public interface FilterInput {
}
