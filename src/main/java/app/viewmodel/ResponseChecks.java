package app.viewmodel;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Response;

/** Kotlin's parameter checks on a Retrofit callback's arguments, then Response.isSuccessful(). */
final class ResponseChecks {
    static boolean isSuccessful(Call<?> call, String callName, Response<?> response, String responseName) {
        Intrinsics.checkNotNullParameter(call, callName);
        Intrinsics.checkNotNullParameter(response, responseName);
        return response.isSuccessful();
    }
}
