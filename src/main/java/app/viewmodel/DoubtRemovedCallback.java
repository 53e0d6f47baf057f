/*
 * Handles the doubt-removal reply when DoubtsViewModel uses its separate doubts server. A 2xx
 * reply calls setDoubtLoading(false). A non-2xx reply goes to the view model's handleError with
 * its code, and a network failure goes there with 500.
 */
package app.viewmodel;

import com.appx.core.model.CustomResponse;

import app.view.DoubtView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DoubtRemovedCallback implements Callback<CustomResponse> {
   public final DoubtView listener;
   public final DoubtsViewModel fallbackHandler;

   @Override
   public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
      if(response.isSuccessful()) {
         this.listener.setDoubtLoading(false);
      } else {
         this.fallbackHandler.handleError(this.listener, response.code());
      }

   }

   @Override
   public void onFailure(Call<CustomResponse> call, Throwable t) {
      this.fallbackHandler.handleError(this.listener, 500);
   }

   public DoubtRemovedCallback(DoubtView listener, DoubtsViewModel fallbackHandler) {
      this.listener = listener;
      this.fallbackHandler = fallbackHandler;
   }
}
