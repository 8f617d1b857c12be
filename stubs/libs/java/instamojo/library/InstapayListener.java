// Stand-in for instamojo.library.InstapayListener (Instamojo payment SDK, not served by Maven Central):
// how InstamojoPay reports a payment. Written from AddPointsActivity and PlanActivityStudent.
package instamojo.library;

public interface InstapayListener {

    /** The payment went through; response is the payment's JSON. */
    void onSuccess(String response);

    /** The payment did not go through. */
    void onFailure(int code, String reason);
}
