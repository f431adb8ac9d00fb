package app.ui;

import app.billing.BillingManager;

import com.android.billingclient.api.Purchase;
import com.dalravik.videotomp3.provider.ProdActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import f1.o0_2;

import i1.l_2;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import m1.o1_2;

import x6.m_2;
import x6.o_2;
import x6.s_2;

import y4.j_2;

/**
 * Adapter for several callback interfaces; each method casts source to the type it expects, so one
 * instance serves only one of them.
 */
public final class CallbackHub implements j_2, g7.b_2.a_2, a9.h_2, l_2.a_2 {

    public final Object source;

    public CallbackHub(Object source) {
        this.source = source;
    }

    @Override
    public void b(Object listener) {
        o1_2 state = (o1_2) source;
        ((o0_2.d_2) listener).W(state.l, state.e);
    }

    /**
     * Posts the gzip-compressed JSON request body and maps the outcome to a status code, an
     * optional redirect URL and a value parsed from the reply.
     */
    public Object c(Object input) throws IOException {
        w6.b_2 backend = (w6.b_2) source;
        w6.b_2.a_2 request = (w6.b_2.a_2) input;
        Objects.requireNonNull(backend);
        c7.a_2.e("CctTransportBackend", "Making request to: %s", request.a);

        HttpURLConnection connection = (HttpURLConnection) request.a.openConnection();
        // Connect timeout is fixed at 30 seconds, while the read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.g);
        connection.setDoOutput(true);
        // Redirects are not followed here; a 301, 302 or 307 is returned with its Location so the
        // caller can retry.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.8"));
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.c;
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }

        // Only failures while sending the body are turned into 500/400 responses.
        try (OutputStream connectionStream = connection.getOutputStream();
             OutputStream gzipStream = new GZIPOutputStream(connectionStream)) {
            ua.a_2 encoder = backend.a;
            o_2 body = request.b;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
            wa.d_2 jsonEncoder = (wa.d_2) encoder;
            wa.e_2 options = jsonEncoder.a;
            wa.f_2 encoderContext = new wa.f_2(writer, options.a, options.b, options.c, options.d);
            encoderContext.e(body, false);
            encoderContext.g();
            encoderContext.b.flush();
        } catch (ConnectException | UnknownHostException error) {
            c7.a_2.c("CctTransportBackend", "Couldn't open connection, returning with 500", error);
            return new w6.b_2.b_3(500, null, 0L);
        } catch (ua.c_2 | IOException error) {
            c7.a_2.c("CctTransportBackend", "Couldn't encode request, returning with 400", error);
            return new w6.b_2.b_3(400, null, 0L);
        }

        int responseCode = connection.getResponseCode();
        c7.a_2.e("CctTransportBackend", "Status Code: %d", responseCode);
        c7.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
        c7.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));

        // A missing Location header makes new URL(null) throw, which propagates out of this
        // method.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            return new w6.b_2.b_3(responseCode, new URL(location), 0L);
        }

        // Any other non-200 code is returned without reading the body.
        if (responseCode != 200) {
            return new w6.b_2.b_3(responseCode, null, 0L);
        }

        // Decompresses only when the server says the reply is gzip encoded.
        try (InputStream inputStream = connection.getInputStream();
             InputStream responseStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                     ? new GZIPInputStream(inputStream)
                     : inputStream) {
            long value = ((m_2) s_2.a(new BufferedReader(new InputStreamReader(responseStream)))).a;
            return new w6.b_2.b_3(responseCode, null, value);
        }
    }

    @Override
    public a9.i d(Object value) {
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) source;
        ib.f_2 result = (ib.f_2) value;
        int[] staticValues = com.google.firebase.remoteconfig.internal.a_2.j;
        return a9.l_2.e(response);
    }

    @Override
    public void g(y4.e_2 billingResult, List purchases) {
        ProdActivity activity = (ProdActivity) this.source;
        int defaultArg = ProdActivity.DEFAULT_ARG;
        t1.f_2.h(activity, "this$0");
        t1.f_2.h(billingResult, "billingResult");
        // Response code 0 means success; each non-null purchase is then handed to the billing
        // manager if it exists.
        if (billingResult.a == 0) {
            if (purchases != null) {
                purchases.size();
            }

            if (purchases != null) {
                Iterator iterator = purchases.iterator();

                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }

                    Purchase purchase = (Purchase) iterator.next();
                    BillingManager billingManager;
                    if (purchase != null && (billingManager = activity.billingClient) != null) {
                        billingManager.handlePurchase(purchase, false);
                    }
                }
            }
        } else {
            // Any non-success result, user cancellation included, is logged as a no-purchase
            // event.
            FirebaseAnalytics.getInstance(activity).a.zzx("vtmp3_event_prod_not_buy", null);
        }

    }

    @Override
    public Object a() {
        return ((f7.d_2) source).c();
    }
}
