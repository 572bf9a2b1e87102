package nl.ralrotia.loyalty.api;

import java.io.IOException;

import app.auth.SessionPrefs;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns error responses into IOExceptions that wrap ApiException or HttpException.
 */
public final class ApiErrorHandler implements Interceptor {
    private final SessionPrefs persistenceService;

    @Override
    public Response intercept(Chain chain) throws IOException {
        String message = "Error Response";
        Response response = chain.proceed(chain.request());
        String body = null;
        // Any response other than 200 is treated as an error, with or without a session.
        if ((this.persistenceService.hasSession() && !response.isSuccessful()) || response.code() != 200) {
            ResponseBody responseBody = response.body();
            if (responseBody != null) {
                // The body is read before close(); after close() it can no longer be read.
                body = responseBody.string();
            }
            response.close();
            // A null body string gives a null apiError, so a request with no body ends as
            // HttpException("Error Response"); so does a body that is not JSON (an HTML error
            // page), with the body as the message.
            ApiError apiError = null;
            try {
                apiError = new Gson().fromJson(body, ApiError.class);
            } catch (JsonSyntaxException e) {
            }
            if (apiError == null || !apiError.hasErrors()) {
                if (body != null) {
                    message = body;
                }
                // The body text is used as the message when there is one, otherwise the default
                // text.
                throw new IOException(new HttpException(message));
            }
            throw new IOException(new ApiException(apiError));
        } else {
            return response;
        }
    }

    public ApiErrorHandler(SessionPrefs sessionPrefs) {
        this.persistenceService = sessionPrefs;
    }
}
