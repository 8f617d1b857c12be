// Stand-in for instamojo.library.InstamojoPay (Instamojo payment SDK, not served by Maven Central): a
// BroadcastReceiver that the screens register for "ai.devsupport.instamojo" before start(). start() hands
// the payment to the gateway and the outcome comes back through that broadcast to the listener. No payment
// service is reachable from here, so the default gateway answers unpaid; only a test sets one that pays.
// Written from AddPointsActivity and PlanActivityStudent.
package instamojo.library;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

public class InstamojoPay extends BroadcastReceiver {

    public static final String ACTION = "ai.devsupport.instamojo";

    /** Takes the payment described by pay (email, phone, purpose, amount, name, ...) and tells outcome. */
    public interface Gateway {
        void pay(Context context, JSONObject pay, Outcome outcome);
    }

    public interface Outcome {
        void paid(String orderId, String paymentId);

        void unpaid(int code, String reason);
    }

    public static final int CODE_UNREACHABLE = 4;

    /** The payment service, which cannot be reached from here: every payment ends unpaid. */
    public static final Gateway UNREACHABLE = (context, pay, outcome) ->
            outcome.unpaid(CODE_UNREACHABLE, "Payment service unreachable");

    public static Gateway gateway = UNREACHABLE;

    private static int lastId;

    private int id;
    private Activity activity;
    private InstapayListener listener;

    public void start(Activity activity, JSONObject pay, InstapayListener listener) {
        this.activity = activity;
        this.listener = listener;
        id = ++lastId;
        gateway.pay(activity, pay, new Outcome() {
            @Override
            public void paid(String orderId, String paymentId) {
                JSONObject response = new JSONObject();
                try {
                    response.put("status", "success");
                    response.put("orderId", orderId);
                    response.put("paymentId", paymentId);
                    response.put("amount", pay.optString("amount"));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
                send(new Intent(ACTION).putExtra("response", response.toString()));
            }

            @Override
            public void unpaid(int code, String reason) {
                send(new Intent(ACTION).putExtra("code", code).putExtra("reason", reason));
            }
        });
    }

    private void send(Intent intent) {
        activity.sendBroadcast(intent.setPackage(activity.getPackageName()).putExtra("id", id));
    }

    /** Takes only the outcome of this receiver's own payment, then stops listening. */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getIntExtra("id", 0) != id) return;
        activity.unregisterReceiver(this);
        if (intent.hasExtra("response")) {
            listener.onSuccess(intent.getStringExtra("response"));
        } else {
            listener.onFailure(intent.getIntExtra("code", 0), intent.getStringExtra("reason"));
        }
    }
}
