// Stand-in for AccessibilityViewCommand without its unused arguments: perform hands on to onClick.
package viewaction;

import android.view.View;
import androidx.core.view.accessibility.AccessibilityViewCommand;

public interface ViewClickListener extends AccessibilityViewCommand {
    boolean onClick(View view);

    @Override
    default boolean perform(View view, CommandArguments arguments) {
        return onClick(view);
    }
}
