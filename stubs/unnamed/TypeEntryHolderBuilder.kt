// Stand-in for the generated builder of TypeEntryHolder.
package unnamed

class TypeEntryHolderBuilder(defaultInstance: TypeEntryHolder) : MessageBuilder(defaultInstance)
