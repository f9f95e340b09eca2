/*
 * Supplies one synthesized function named clone for a class owner. createFunctions builds a
 * SimpleFunctionDescriptorImpl under the owner and initializes it with the owner's receiver
 * parameter, empty lists and the owner's resolved member scope. It returns the function as a
 * one-element list.
 */
package unnamed;

import java.util.List;

public final class CloneFunctionDescriptor extends FunctionDescriptorBase {

    public static final Name CLONE_NAME = Name.identifier("clone");

    public CloneFunctionDescriptor(ClassContext classContext, ClassOwner classOwner) {
        super(classContext, classOwner);
    }

    @Override
    public final List createFunctions() {
        SourceElement sourceElement = SharedRegistry.sharedInstance;
        ClassOwner classOwner = this.owner;
        SimpleFunctionDescriptorImpl functionDescriptorImpl = SimpleFunctionDescriptorImpl.createInstance(classOwner, CLONE_NAME, 1, sourceElement);
        ReceiverParameter receiverParameter = classOwner.getReceiverParameter();
        MemberScope memberScope = ModuleUtils.resolve(classOwner).getScope();
        Modality modality = Modality.OPEN;
        Visibility visibility = Visibilities.PROTECTED;
        EmptyLists emptyList = EmptyLists.EMPTY;
        // The arguments are null, the owner's receiver, three empty lists, the scope from
        // ModuleUtils.resolve, and then OPEN and PROTECTED. The function can therefore be
        // overridden and is visible only to subclasses.
        functionDescriptorImpl.initialize(null, receiverParameter, emptyList, emptyList, emptyList, memberScope, modality, visibility);
        return ListUtils.listOf(functionDescriptorImpl);
    }
}
