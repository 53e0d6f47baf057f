/*
 * Retrofit callback for a request that returns a CustomResponse, reporting back to a DoubtView
 * through its DoubtsViewModel. A successful HTTP reply calls setDoubtLoading(true) on the view.
 * Any other status code goes to the owner's handleError along with that code.
 */
package app.viewmodel;

import com.appx.core.model.CustomResponse;

import app.view.DoubtView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CustomResponseCallback implements Callback<CustomResponse> {
      public final DoubtView view;
      public final DoubtsViewModel owner;

      public CustomResponseCallback(DoubtView view,
          DoubtsViewModel owner) {
        this.view = view;
        this.owner = owner;
      }

      @Override
      public void onResponse(Call<CustomResponse> call, Response<CustomResponse> response) {
        if(response.isSuccessful())
        {
          view.setDoubtLoading(true);
        }else {
          owner.handleError(view, response.code());
        }

      }

      @Override
      public void onFailure(Call<CustomResponse> call, Throwable t) {
        // With no HTTP reply there is no status code, so 500 is passed to handleError.
        owner.handleError(view, 500);
      }
    }
