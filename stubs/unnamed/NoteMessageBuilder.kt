// Stand-in for the generated builder of NoteMessage.
package unnamed

class NoteMessageBuilder(defaultInstance: NoteMessage) : MessageBuilder(defaultInstance)
