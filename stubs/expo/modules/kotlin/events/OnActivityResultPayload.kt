// Stand-in for Expo's activity-result payload, handed to a module's OnActivityResult.
package expo.modules.kotlin.events

import android.content.Intent

class OnActivityResultPayload(val requestCode: Int, val resultCode: Int, val data: Intent?)
