package adapters;

/**
 * The screen that hosts the list of subscription products.
 */
public interface DialogListener {
}
