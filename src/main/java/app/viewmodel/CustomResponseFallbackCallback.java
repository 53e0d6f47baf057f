package app.viewmodel;

import com.appx.core.model.CustomResponse;

import app.view.DoubtView;
import app.network.ApiCall;
import app.network.ApiCallback;
import app.network.ApiResponse;

public final class CustomResponseFallbackCallback implements ApiCallback<CustomResponse> {
   public final DoubtView listener;
   public final DoubtsViewModel fallbackHandler;

   @Override
   public void onResponse(ApiCall<CustomResponse> call, ApiResponse<CustomResponse> response) {
      if(ApiChecks.isInvalid(call, "call", response, "response")) {
         this.listener.setDoubtLoading(false);
      } else {
         this.fallbackHandler.handleError(this.listener, response.raw.code);
      }

   }

   @Override
   public void onFailure(ApiCall<CustomResponse> call, Throwable t) {
      this.fallbackHandler.handleError(this.listener, 500);
   }

   public CustomResponseFallbackCallback(DoubtView listener, DoubtsViewModel fallbackHandler) {
      this.listener = listener;
      this.fallbackHandler = fallbackHandler;
   }
}
