// Stands in for the device's credential manager (android.credentials.CredentialManager, which Robolectric's phone
// answers no call of): a Robolectric shadow answering as a phone with a passkey provider and no saved credentials does.
// Making a passkey names a new key and carries the client data of a creation for the request's challenge; signing in
// with one answers the request's challenge with the first key it allows; clearing the credentials is answered at once.
// Test scope (stubs/device is a test source root).
package com.pelratra.android.testing;

import android.content.Context;
import android.credentials.ClearCredentialStateException;
import android.credentials.ClearCredentialStateRequest;
import android.credentials.CreateCredentialException;
import android.credentials.CreateCredentialRequest;
import android.credentials.CreateCredentialResponse;
import android.credentials.Credential;
import android.credentials.CredentialManager;
import android.credentials.GetCredentialException;
import android.credentials.GetCredentialRequest;
import android.credentials.GetCredentialResponse;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.OutcomeReceiver;
import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executor;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = CredentialManager.class, minSdk = 34)
public class DeviceCredentialManager {

    private static final String REQUEST_JSON = "androidx.credentials.BUNDLE_KEY_REQUEST_JSON";

    @Implementation
    protected void createCredential(Context context, CreateCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, OutcomeReceiver<CreateCredentialResponse, CreateCredentialException> callback) throws JSONException {
        // Answered at once with no provider or picker, and the cancellation signal is ignored.
        JSONObject options = new JSONObject(request.getCredentialData().getString(REQUEST_JSON));
        JSONObject client = new JSONObject().put("type", "webauthn.create").put("challenge", options.getString("challenge"))
                .put("origin", "android:apk-key-hash:test");
        // The attestation object, like the signature and authenticator data below, is plain
        // encoded text rather than the binary structures a real authenticator returns.
        JSONObject answer = new JSONObject().put("id", encode("key-" + System.nanoTime())).put("type", "public-key")
                .put("response", new JSONObject().put("clientDataJSON", encode(client.toString()))
                        .put("attestationObject", encode("attestation")));
        Bundle data = new Bundle();
        data.putString("androidx.credentials.BUNDLE_KEY_REGISTRATION_RESPONSE_JSON", answer.toString());
        executor.execute(() -> callback.onResult(new CreateCredentialResponse(data)));
    }

    @Implementation
    protected void getCredential(Context context, GetCredentialRequest request, CancellationSignal cancellationSignal,
            Executor executor, OutcomeReceiver<GetCredentialResponse, GetCredentialException> callback) throws JSONException {
        JSONObject options = new JSONObject(request.getCredentialOptions().get(0).getCredentialRetrievalData().getString(REQUEST_JSON));
        JSONObject client = new JSONObject().put("type", "webauthn.get").put("challenge", options.getString("challenge"))
                .put("origin", "android:apk-key-hash:test");
        // Only the first option and the first allowed key are used; with no allowCredentials entry
        // this throws JSONException instead of offering discoverable keys.
        JSONObject answer = new JSONObject().put("id", options.getJSONArray("allowCredentials").getJSONObject(0).getString("id"))
                .put("type", "public-key")
                .put("response", new JSONObject().put("clientDataJSON", encode(client.toString()))
                        .put("authenticatorData", encode("authenticator")).put("signature", encode("signature"))
                        .put("userHandle", encode("user")));
        Bundle data = new Bundle();
        data.putString("androidx.credentials.BUNDLE_KEY_AUTHENTICATION_RESPONSE_JSON", answer.toString());
        executor.execute(() -> callback.onResult(new GetCredentialResponse(
                new Credential("androidx.credentials.TYPE_PUBLIC_KEY_CREDENTIAL", data))));
    }

    @Implementation
    protected void clearCredentialState(ClearCredentialStateRequest request, CancellationSignal cancellationSignal,
            Executor executor, OutcomeReceiver<Void, ClearCredentialStateException> callback) {
        executor.execute(() -> callback.onResult(null));
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
