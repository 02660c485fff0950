/*
 * Receives a request's result status with its HTTP response, or null.
 */
package app.lanberia.networker;

import app.lanberia.response.ResultStatus;

import retrofit2.Response;

public interface WebHelperInterface {
    void responseListener(ResultStatus status, Response response);
}
