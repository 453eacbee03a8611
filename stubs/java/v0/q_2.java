// Stand-in: androidx.navigation.NavDirections under its R8 member names, a() for getArguments and
// b() for getActionId.
package v0;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public interface q_2 extends NavDirections {

    Bundle a();

    int b();

    @Override
    default Bundle getArguments() {
        return a();
    }

    @Override
    default int getActionId() {
        return b();
    }
}
