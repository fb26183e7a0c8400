package y5;

/**
 * Abstract base type that declares no state or behaviour.
 */
public abstract class EmbeddingRule {
}
