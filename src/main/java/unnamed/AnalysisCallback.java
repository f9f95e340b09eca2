/*
 * Callback contract receiving analysis events, results, errors, node creation requests and
 * closure.
 */
package unnamed;

public interface AnalysisCallback {
   void onEvent(NodeSpec spec, EventData data);

   void onResult(Object result);

   void onError(ErrorInfo error);

   AnalysisNode createNode(NodeSpec spec);

   void onClose();
}
