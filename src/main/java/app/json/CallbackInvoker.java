package app.json;

import ae.PostRead;
import ae.PreWrite;

import ee.AnnotatedMemberCache;
import ee.AnnotatedMethod;

import ja.d_2;
import ja.i_2;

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
     * Only these two parameter types can be injected into annotated methods; ParamResolver
     * supplies exactly these.
     */
    private static final Set injectableTypes = new HashSet(Arrays.asList(new Class[]{i_2.class, d_2.class}));
    private AnnotatedMemberCache handlerCache = new AnnotatedMemberCache() {
        @Override
        protected Object createMember(AccessibleObject accessibleObject) {
            // Each found member is wrapped as an AnnotatedMethod limited to injectableTypes.
            return wrap((Method) accessibleObject);
        }

        protected AnnotatedMethod wrap(Method m) {
            return new AnnotatedMethod(m, CallbackInvoker.injectableTypes);
        }
    };

    private static class ParamResolver implements AnnotatedMethod.ArgProvider {
        private final i_2 element;
        private final d_2 gson;

        private ParamResolver(i_2 element, d_2 gson) {
            this.element = element;
            this.gson = gson;
        }

        @Override
        public Object provide(Class type) {
            if (type == i_2.class) {
                return this.element;
            }
            if (type == d_2.class) {
                return this.gson;
            }
            // Any other requested type gets null.
            return null;
        }
    }

    private void invokeHandlers(Object object, Class annotation, i_2 tree, d_2 gson) {
        // A null object runs no handlers.
        if (object != null) {
            for (AnnotatedMethod codec : (Collection<AnnotatedMethod>) this.handlerCache.get(object.getClass(), annotation)) {
                try {
                    // A new resolver for each call binds that call's tree and gson.
                    codec.invoke(object, new ParamResolver(tree, gson));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }

    public void runPostRead(Object object, i_2 tree, d_2 gson) {
        invokeHandlers(object, PostRead.class, tree, gson);
    }

    public void runPreWrite(Object object) {
        // Pre-write runs before any tree exists, so handlers asking for i_2 or d_2 receive null.
        invokeHandlers(object, PreWrite.class, null, null);
    }

}
