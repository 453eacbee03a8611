package api;

import com.dorbeza.onlinemonitor.model.AccountDTO;
import com.dorbeza.onlinemonitor.model.NotificationDTO;
import com.dorbeza.onlinemonitor.model.OrderDTO;
import com.dorbeza.onlinemonitor.model.PhoneDTO;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The backend's account endpoints. Every call names the account by its device id.
 */
public interface ApiService {

    @GET("account/{deviceId}")
    Call<AccountDTO> getAccount(@Path("deviceId") String deviceId, @Header("Accept-Language") String acceptedLanguage,
                                @Query("os") String deviceType, @Query("pushToken") String pushToken);

    @PUT("account/{deviceId}/phone")
    Call<PhoneDTO> updatePhone(@Path("deviceId") String deviceId, @Body PhoneDTO phone);

    @POST("account/{deviceId}/notification")
    Call<NotificationDTO> create(@Path("deviceId") String deviceId, @Body NotificationDTO notification);

    @PUT("account/{deviceId}/notification")
    Call<NotificationDTO> update(@Path("deviceId") String deviceId, @Body NotificationDTO notification);

    @DELETE("account/{deviceId}/notification/{id}")
    Call<Void> deleteNotification(@Path("deviceId") String deviceId, @Path("id") String id);

    @POST("account/{deviceId}/order")
    Call<OrderDTO> saveOrder(@Path("deviceId") String deviceId, @Body OrderDTO order);

    @POST("account/{deviceId}/transfer")
    Call<AccountDTO> transfer(@Path("deviceId") String deviceId, @Body OrderDTO order);
}
