package api;

import com.dorbeza.onlinemonitor.model.OnlineLogDTO;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The backend's online history of a monitored phone.
 */
public interface LogRepository {

    @GET("account/{deviceId}/phone/{phoneId}/history")
    Call<ArrayList<OnlineLogDTO>> getHistory(@Path("deviceId") String deviceId, @Path("phoneId") String phoneId);

    @DELETE("account/{deviceId}/phone/{phoneId}/history")
    Call<Void> eraseHistory(@Path("deviceId") String deviceId, @Path("phoneId") String phoneId);
}
