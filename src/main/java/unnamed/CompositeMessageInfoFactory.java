/*
 * Asks each wrapped provider in array order whether it supports a message type, and hands the
 * lookup to the first provider that does.
 */
package unnamed;

public final class CompositeMessageInfoFactory implements MessageInfoProvider {
    public MessageInfoProvider[] factories;

    @Override
    public final boolean isSupported(Class messageType) {
        for (MessageInfoProvider factory : factories) {
            if (factory.isSupported(messageType)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageLayout messageInfoFor(Class messageType) {
        for (MessageInfoProvider factory : this.factories) {
            if (factory.isSupported(messageType)) {
                return factory.messageInfoFor(messageType);
            }
        }

        // Reached only when no provider in factories supports the type; the message carries the
        // type's name, and null is returned after the call.
        Unreachable.fail("No factory is available for message type: " + messageType.getName());
        return null;
    }
}
