/*
 * Supplies a navigation action id together with an optional notification argument, which is kept
 * in the public arguments map under the key "notification". The map starts empty, and nothing in
 * this class fills it. getNotification reads the value back, and getArguments copies it into a
 * Bundle for the navigation library. equals compares only the notification, while hashCode also
 * mixes in the fixed action id.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.model.NotificationDTO;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionHomeToAddEdit implements NavDirections {
    public final HashMap arguments = new HashMap();

    public String toString() {
        return "ActionNavigationHomeToAddEditFragment(actionId=" + getActionId() + "){notification=" + this.getNotification() + "}";
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ActionHomeToAddEdit that = (ActionHomeToAddEdit)object;
            // Both objects must agree on whether the key is present, so a stored null and an
            // absent key are not equal.
            if (this.arguments.containsKey("notification") != that.arguments.containsKey("notification")) {
                return false;
            } else {
                if (this.getNotification() != null) {
                    if (!this.getNotification().equals(that.getNotification())) {
                        return false;
                    }
                } else if (that.getNotification() != null) {
                    return false;
                }

                return true;
            }
        } else {
            return false;
        }
    }

    public int hashCode() {
        int result = 1;
        result = 31 * result + (this.getNotification() != null ? this.getNotification().hashCode() : 0);
        // Example: with no notification the result is 31 * (31 * 1 + 0) + actionId, which is 961 +
        // actionId.
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // The Bundle ends up holding the "notification" key in every case, because an absent key
        // is written as a null Serializable in the else branch.
        if (this.arguments.containsKey("notification")) {
            NotificationDTO notification = (NotificationDTO)this.arguments.get("notification");
            // The Parcelable path is taken when the class implements Parcelable or when the value
            // is null, so a null is stored as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(NotificationDTO.class) || notification == null) {
                __result.putParcelable("notification", (Parcelable)Parcelable.class.cast(notification));
            } else {
                // Otherwise the class must be Serializable, or the call throws; the check is made
                // on the class rather than on the instance.
                if (!Serializable.class.isAssignableFrom(NotificationDTO.class)) {
                    throw new UnsupportedOperationException(NotificationDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __result.putSerializable("notification", (Serializable)Serializable.class.cast(notification));
            }
        } else {
            __result.putSerializable("notification", (Serializable) null);
        }

        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_home_to_addEditFragment;
    }

    public NotificationDTO getNotification() {
        return (NotificationDTO)this.arguments.get("notification");
    }
}
