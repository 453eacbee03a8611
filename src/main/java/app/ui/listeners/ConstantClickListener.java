/*
 * Dialog click handler tagged with an int kind; the two shared instances use kinds 0 and 1, and
 * onClick returns without acting for every kind.
 */
package app.ui.listeners;

import android.content.DialogInterface;

public final class ConstantClickListener implements DialogInterface.OnClickListener {

    /**
     * The kinds are compile-time constants, so using them here, before their declaration further
     * down, is legal.
     */
    public static final ConstantClickListener ADD_EDIT = new ConstantClickListener(ConstantClickListener.ADD_EDIT_LOAD);
    public static final ConstantClickListener HISTORY = new ConstantClickListener(ConstantClickListener.HISTORY_LOAD);

    public final int kind;

    public ConstantClickListener(int kind) {
        this.kind = kind;
    }

    // Click handler that takes no action.
    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case ADD_EDIT_LOAD:
                return;
            default:
                return;
        }
    }

    private static final int HISTORY_LOAD = 1;
    private static final int ADD_EDIT_LOAD = 0;
}
