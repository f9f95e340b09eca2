// Stand-ins for expo-widgets' custom notifications (expo.modules.widgets.notifications): the
// options record JavaScript passes and the types its functions name.
package expo.modules.widgets.notifications

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class CustomNotificationOptions : Record {
  @Field @JvmField var channelId: String? = null
  fun getChannelId() = channelId
  @Field @JvmField var title: String? = null
  fun getTitle() = title
  @Field @JvmField var text: String? = null
  fun getText() = text
  @Field @JvmField var ongoing: Boolean = false
  fun getOngoing() = ongoing
  @Field @JvmField var autoCancel: Boolean = true
  fun getAutoCancel() = autoCancel
  @Field @JvmField var alertOnlyOnce: Boolean = false
  fun getAlertOnlyOnce() = alertOnlyOnce
  @Field @JvmField var timeoutAfter: Long? = null
  fun getTimeoutAfter() = timeoutAfter
  @Field @JvmField var url: String? = null
  fun getUrl() = url
  @Field @JvmField var smallIcon: String? = null
  fun getSmallIcon() = smallIcon
  @Field @JvmField var color: String? = null
  fun getColor() = color
}

// Named only as types of module functions here.
class CustomNotificationUpdateOptions : Record

class CustomNotification

class CustomNotificationFactory
