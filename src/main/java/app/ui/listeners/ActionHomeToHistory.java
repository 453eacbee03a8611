/*
 * Supplies a navigation action id together with a required notification argument, which is kept in
 * a public map under the key "notification". The constructor rejects null and stores the value, so
 * getNotification and getArguments normally find it present. getArguments turns the map into a
 * Bundle and chooses Parcelable or Serializable storage from the notification's class. Equality
 * looks only at the notification, while hashCode adds the constant action id.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.os.Parcelable;

import com.dorbeza.onlinemonitor.R;
import com.dorbeza.onlinemonitor.model.NotificationDTO;

import java.io.Serializable;
import java.util.HashMap;

import androidx.navigation.NavDirections;

public final class ActionHomeToHistory implements NavDirections {
    public final HashMap arguments = new HashMap();

    /**
     * Fails fast with IllegalArgumentException on null, so the argument is present from
     * construction on.
     */
    public ActionHomeToHistory(NotificationDTO notification) {
        if (notification == null) {
            throw new IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("notification", notification);
    }

    public String toString() {
        return "ActionNavigationHomeToHistoryFragment(actionId=" + getActionId() + "){notification=" + this.getNotification() + "}";
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && this.getClass() == object.getClass()) {
            ActionHomeToHistory that = (ActionHomeToHistory)object;
            // Key presence must match first, and only then are the values compared, with two nulls
            // counting as equal.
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
        result = 31 * result + this.getActionId();
        return result;
    }

    @Override
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Unlike the add/edit action, an absent key adds nothing to the Bundle, so the key is
        // written only while the map holds it.
        if (this.arguments.containsKey("notification")) {
            NotificationDTO notification = (NotificationDTO)this.arguments.get("notification");
            // Uses putParcelable when NotificationDTO implements Parcelable and putSerializable
            // otherwise; a class that is neither makes getArguments throw
            // UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(NotificationDTO.class) || notification == null) {
                __result.putParcelable("notification", (Parcelable)Parcelable.class.cast(notification));
            } else {
                if (!Serializable.class.isAssignableFrom(NotificationDTO.class)) {
                    throw new UnsupportedOperationException(NotificationDTO.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }

                __result.putSerializable("notification", (Serializable)Serializable.class.cast(notification));
            }
        }

        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_home_to_historyFragment;
    }

    public NotificationDTO getNotification() {
        return (NotificationDTO)this.arguments.get("notification");
    }
}
