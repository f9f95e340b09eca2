/*
 * Builds a value-class instance reflectively. Each argument is unboxed into one or more underlying
 * values, and the flattened values are passed to the static constructor-impl and then to box-impl,
 * whose result is returned. The constructor precomputes, per value parameter, its unbox method
 * list (null when the parameter is not unboxed), the classes those values have, and a flattened
 * type list reported as the parameter types.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;

public final class ValueClassBoxer implements ReflectCaller {

    public final Method constructorImpl;
    public final Method boxImpl;
    public final ArrayList unboxMethods;
    public final ArrayList parameterClassGroups;
    public final ArrayList flatParameterTypes;

    public ValueClassBoxer(
            FunctionDeclaration function, ClassContainer container, String internalName, List valueParameters) {
        container.getClass();
        internalName.getClass();
        this.constructorImpl = container.findStaticMethod("constructor-impl", internalName);
        // The box-impl descriptor is the constructor descriptor with its trailing "V" removed and
        // the container class's descriptor appended. For example, "(I)V" becomes "(I)" followed by
        // that descriptor.
        this.boxImpl = container.findStaticMethod("box-impl",
                StringSuffixes.removeSuffix(internalName, "V") + TypeDescriptors.descriptorOf(container.javaClass()));
        ArrayList arrayList = new ArrayList(ListUtils.sizeOrDefault(valueParameters, 10));
        Iterator it = valueParameters.iterator();
        while (it.hasNext()) {
            SimpleTypeRef simpleType = TypeRefs.asSimple(((ValueParam) it.next()).getType());
            // A parameter with unbox methods gets that list. Otherwise a single unbox method of
            // its inline class is used, and null means the argument passes unchanged.
            List methods = ComposerUtils.unboxMethodsOf(simpleType);
            if (methods == null) {
                Class inlineClass = ComposerUtils.inlineClassOf(simpleType);
                methods = inlineClass != null ? ListUtils.listOf(ComposerUtils.unboxMethod(inlineClass, function)) : null;
            }
            arrayList.add(methods);
        }
        this.unboxMethods = arrayList;
        ArrayList arrayList2 = new ArrayList(ListUtils.sizeOrDefault(valueParameters, 10));
        int i = 0;
        for (Object obj : valueParameters) {
            int i2 = i + 1;
            // Guards the running index against int overflow before it is used to read
            // unboxMethods.
            if (i < 0) {
                ListUtils.throwIndexOverflow();
                throw null;
            }
            ClassRef classRef = (ClassRef) ((ValueParam) obj).getType().typeConstructor().declaration();
            List list = (List) this.unboxMethods.get(i);
            List arrayList3;
            // The group lists the unbox methods' return types, or the parameter's own class when
            // nothing is unboxed.
            if (list != null) {
                ArrayList returnTypes = new ArrayList(ListUtils.sizeOrDefault(list, 10));
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    returnTypes.add(((Method) it2.next()).getReturnType());
                }
                arrayList3 = returnTypes;
            } else {
                Class javaClass = JavaClasses.toJavaClass(classRef);
                arrayList3 = ListUtils.listOf(javaClass);
            }
            arrayList2.add(arrayList3);
            i = i2;
        }
        this.parameterClassGroups = arrayList2;
        ArrayList arrayList4 = new ArrayList();
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            // Flattens the groups in order; for example, [[int, int], [String]] becomes [int, int,
            // String].
            CollectionUtils.addAll(arrayList4, (Iterable) it3.next());
        }
        this.flatParameterTypes = arrayList4;
    }

    /**
     * Has no single backing member, so null is returned.
     */
    public final Member member() {
        return null;
    }

    public final boolean isBound() {
        return false;
    }

    public final Object call(Object[] objArr) throws IllegalAccessException, InvocationTargetException {
        List arrayList;
        objArr.getClass();
        ArrayList arrayList2 = this.unboxMethods;
        int length = objArr.length;
        // Arguments are paired with unbox lists up to the shorter of the two, so arguments beyond
        // the parameter count are dropped.
        ArrayList arrayList3 = new ArrayList(Math.min(ListUtils.sizeOrDefault(arrayList2, 10), length));
        Iterator it = arrayList2.iterator();
        int i = 0;
        while (true) {
            if (!it.hasNext()) {
                break;
            } else if (i >= length) {
                break;
            } else {
                arrayList3.add(new Pair(objArr[i], it.next()));
                i++;
            }
        }
        ArrayList arrayList4 = new ArrayList();
        Iterator it2 = arrayList3.iterator();
        while (it2.hasNext()) {
            Pair pair = (Pair) it2.next();
            Object a = pair.getFirst();
            List<Method> list = (List) pair.getSecond();
            if (list != null) {
                arrayList = new ArrayList(ListUtils.sizeOrDefault(list, 10));
                for (Method method : list) {
                    // Each unbox method runs on the argument with no arguments of its own, and the
                    // results join the flat list in order.
                    arrayList.add(method.invoke(a, (Object[]) null));
                }
            } else {
                arrayList = ListUtils.listOf(a);
            }
            CollectionUtils.addAll(arrayList4, arrayList);
        }
        Object[] array = arrayList4.toArray(new Object[0]);
        Object[] constructorArgs = Arrays.copyOf(array, array.length);
        // The result of constructor-impl is discarded, but an exception it throws surfaces as
        // InvocationTargetException before boxing. Each call gets its own copy of the values.
        this.constructorImpl.invoke(null, constructorArgs);
        Object[] copyOf = Arrays.copyOf(array, array.length);
        return this.boxImpl.invoke(null, copyOf);
    }

    public final List getParameterTypes() {
        return this.flatParameterTypes;
    }

    public final Type getReturnType() {
        // The declared return type of box-impl, which is the boxed class, is reported as the
        // call's return type.
        Class returnType = this.boxImpl.getReturnType();
        NullChecks.checkNotNull(returnType);
        return returnType;
    }
}
