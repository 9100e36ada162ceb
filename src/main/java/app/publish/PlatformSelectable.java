package app.publish;

/**
 * Declares no methods or constants, so implementing it adds no behaviour by itself.
 */
public interface PlatformSelectable {
}
