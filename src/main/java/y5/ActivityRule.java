package y5;

/**
 * Abstract subtype of EmbeddingRule that declares no members of its own.
 */
public abstract class ActivityRule extends EmbeddingRule {
}
