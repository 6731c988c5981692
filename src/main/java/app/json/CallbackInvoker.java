/*
 * Runs an object's methods that carry gson-fire's PostDeserialize or PreSerialize annotations.
 * Annotated members are looked up for the object's runtime class and wrapped as MethodInvokers.
 * Each call is given a ParamResolver, which fills parameters of type JsonElement or Gson.
 * runPostRead supplies the parsed tree and the Gson instance, while runPreWrite supplies neither.
 * Reflection failures are rethrown as unchecked exceptions.
 */
package app.json;

import io.gsonfire.annotations.PostDeserialize;
import io.gsonfire.annotations.PreSerialize;

import io.gsonfire.util.reflection.AbstractMethodInspector;
import io.gsonfire.util.reflection.MethodInvoker;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public final class CallbackInvoker
{
    /**
     * These are the only parameter types a wrapped invoker may fill; any other parameter type gets
     * whatever ParamResolver returns for it.
     */
    private static final Set injectableTypes = new HashSet(Arrays.asList(new Class[]{JsonElement.class, Gson.class}));
    /**
     * Finds the members on a class that carry a given annotation and turns each one into a
     * MethodInvoker through map.
     */
    private AbstractMethodInspector handlerCache = new AbstractMethodInspector() {
        @Override
        protected Object map(AccessibleObject accessibleObject) {
            // Each found member is wrapped as a MethodInvoker limited to injectableTypes.
            return wrap((Method) accessibleObject);
        }

        protected MethodInvoker wrap(Method m) {
            return new MethodInvoker(m, CallbackInvoker.injectableTypes);
        }
    };

    /**
     * Supplies one call's arguments by exact type match; a subclass of JsonElement or Gson does
     * not match.
     */
    private static class ParamResolver implements MethodInvoker.ValueSupplier {
        private final JsonElement element;
        private final Gson gson;

        private ParamResolver(JsonElement element, Gson gson) {
            this.element = element;
            this.gson = gson;
        }

        @Override
        public Object getValueForType(Class type) {
            if (type == JsonElement.class) {
                return this.element;
            }
            if (type == Gson.class) {
                return this.gson;
            }
            // Any type other than the two injectable ones resolves to null.
            return null;
        }
    }

    private void invokeHandlers(Object object, Class annotation, JsonElement tree, Gson gson) {
        // A null object has no class to inspect, so no handler runs.
        if (object != null) {
            // Handlers run in the order getAnnotatedMembers returns them, and each call gets a
            // fresh resolver over the same tree and Gson.
            for (MethodInvoker codec : (Collection<MethodInvoker>) this.handlerCache.getAnnotatedMembers(object.getClass(), annotation)) {
                try {
                    codec.invoke(object, new ParamResolver(tree, gson));
                } catch (IllegalAccessException e) {
                    // Checked reflection errors are wrapped so that unchecked-only callers, such
                    // as ReflectiveObjectAdapter.read and write, need not declare them.
                    throw new RuntimeException(e);
                } catch (InvocationTargetException e2) {
                    throw new RuntimeException(e2);
                }
            }
        }
    }

    /**
     * Passes the parsed tree, so a PostDeserialize handler can read fields that the delegate did
     * not map.
     */
    public void runPostRead(Object object, JsonElement tree, Gson gson) {
        invokeHandlers(object, PostDeserialize.class, tree, gson);
    }

    public void runPreWrite(Object object) {
        // Pre-write runs before any tree exists, so handlers asking for JsonElement or Gson receive null.
        invokeHandlers(object, PreSerialize.class, null, null);
    }

}
