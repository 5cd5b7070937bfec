/*
 * Supplies the member scope of a class with one declared function: an open, protected clone that
 * takes no parameters and returns the built-in Any type. computeDeclaredFunctions first creates
 * the function descriptor and then initializes it. The companion exposes the function's name so
 * other code can refer to it.
 */
package kotlin.builtins

import annotations.Annotations
import descriptorimpl.SimpleFunctionDescriptorImpl
import descriptors.CallableMemberDescriptor
import descriptors.ClassDescriptor
import descriptors.DescriptorVisibilities
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.SourceElement
import names.Name
import resolve.builtIns
import scopes.FunctionsMemberScope
import storage.StorageManager

public class CloneDescriptor(storageManager: StorageManager, containingClass: ClassDescriptor) :
    FunctionsMemberScope(storageManager, containingClass) {

    override fun computeDeclaredFunctions(): List<FunctionDescriptor> {
        val cloneFunction = SimpleFunctionDescriptorImpl.create(
            containingClass,
            Annotations.EMPTY,
            cloneName,
            CallableMemberDescriptor.Kind.DECLARATION,
            SourceElement.NO_SOURCE
        )
        // The dispatch receiver is the containing class, so clone is a member called on that
        // class's instances.
        cloneFunction.initialize(
            null,
            containingClass.thisAsReceiverParameter,
            emptyList(),
            emptyList(),
            emptyList(),
            containingClass.builtIns.anyType,
            Modality.OPEN,
            DescriptorVisibilities.PROTECTED
        )
        return listOf(cloneFunction)
    }

    public companion object {

        public val cloneName: Name = Name.identifier("clone")
    }
}
