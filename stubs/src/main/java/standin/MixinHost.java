// Stand-in host: the Mixin service of the stand-in loader. It applies the mod's mixins with the real Mixin library
// through a self-attached instrumentation agent, the way a Forge launcher does before the game's classes load.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.bytebuddy.agent.ByteBuddyAgent;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.IMixinService;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.util.ReEntranceLock;

public class MixinHost implements IMixinService, IClassProvider, IClassBytecodeProvider, IClassTracker {
    private static IMixinTransformer transformer;
    private static final Set<String> loadedClasses = ConcurrentHashMap.newKeySet();
    public static final List<String> TRANSFORMED = new CopyOnWriteArrayList<>();
    // What went wrong in a transformation; the JVM would otherwise load the class unpatched, silently.
    public static final List<Throwable> ERRORS = new CopyOnWriteArrayList<>();
    private static final Map<String, ILogger> loggers = new HashMap<>();
    private final ReEntranceLock lock = new ReEntranceLock(1);

    // Call once, before any target loads.
    static void start(Collection<String> configs) {
        System.setProperty("mixin.service", MixinHost.class.getName());
        System.setProperty("mixin.bootstrapService", Bootstrap.class.getName());
        Instrumentation instrumentation = ByteBuddyAgent.install();
        for (Class<?> loaded : instrumentation.getAllLoadedClasses()) loadedClasses.add(loaded.getName());
        MixinBootstrap.init();
        configs.forEach(Mixins::addConfiguration);
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot move Mixin to its DEFAULT phase", e);
        }
        if (transformer == null) throw new IllegalStateException("Mixin offered no transformer factory");
        // The transformer is added without retransformation, so it sees only classes defined from
        // here on; anything loaded earlier keeps its original bytes, while under Forge the game's
        // classes pass through its own transforming class loader.
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                if (internalName == null) return null;
                String name = internalName.replace('/', '.');
                loadedClasses.add(name);
                if (loader == null || name.startsWith("java.") || name.startsWith("jdk.") || name.startsWith("sun.")
                        || name.startsWith("org.spongepowered.") || name.startsWith("org.objectweb.")) return null;
                try {
                    byte[] result = transformer.transformClassBytes(name, name, bytes);
                    if (result != bytes && result != null && !java.util.Arrays.equals(result, bytes)) TRANSFORMED.add(name);
                    return result;
                } catch (Throwable t) {
                    ERRORS.add(t);
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }

    public static class Bootstrap implements org.spongepowered.asm.service.IMixinServiceBootstrap {
        @Override
        public String getName() {
            return "FuryBornStandIn";
        }

        @Override
        public String getServiceClassName() {
            return MixinHost.class.getName();
        }

        @Override
        public void bootstrap() {
        }
    }

    public static class Properties implements IGlobalPropertyService {
        private final Map<String, Object> values = new ConcurrentHashMap<>();

        private record Key(String name) implements IPropertyKey {
        }

        @Override
        public IPropertyKey resolveKey(String name) {
            return new Key(name);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key) {
            return (T) values.get(((Key) key).name);
        }

        @Override
        public void setProperty(IPropertyKey key, Object value) {
            values.put(((Key) key).name, value);
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return (T) values.getOrDefault(((Key) key).name, defaultValue);
        }

        @Override
        public String getPropertyString(IPropertyKey key, String defaultValue) {
            Object value = values.get(((Key) key).name);
            return value != null ? value.toString() : defaultValue;
        }
    }

    @Override
    public String getName() {
        return "FuryBornStandIn";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void prepare() {
    }

    @Override
    public MixinEnvironment.Phase getInitialPhase() {
        return MixinEnvironment.Phase.PREINIT;
    }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer();
    }

    @Override
    public void init() {
    }

    @Override
    public void beginPhase() {
    }

    @Override
    public void checkEnv(Object bootSource) {
    }

    @Override
    public ReEntranceLock getReEntranceLock() {
        return lock;
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return this;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return Collections.emptyList();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public Collection<IContainerHandle> getMixinContainers() {
        return Collections.emptyList();
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return loader().getResourceAsStream(name);
    }

    @Override
    public String getSideName() {
        // Always reports the client side, so Mixin applies a config's client list and never its
        // server list, whereas a Forge launcher reports the side it actually runs as.
        return "CLIENT";
    }

    @Override
    public MixinEnvironment.CompatibilityLevel getMinCompatibilityLevel() {
        return MixinEnvironment.CompatibilityLevel.JAVA_8;
    }

    @Override
    public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() {
        return MixinEnvironment.CompatibilityLevel.JAVA_17;
    }

    @Override
    public synchronized ILogger getLogger(String name) {
        return loggers.computeIfAbsent(name, LoggerAdapterConsole::new);
    }

    private static ClassLoader loader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : MixinHost.class.getClassLoader();
    }

    @Override
    @Deprecated
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, loader());
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, MixinHost.class.getClassLoader());
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        // runTransformers is ignored: the node always comes from the untransformed class file
        // found through the context or host class loader.
        try (InputStream in = loader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(in).accept(node, readerFlags);
            return node;
        }
    }

    @Override
    public void registerInvalidClass(String name) {
    }

    @Override
    public boolean isClassLoaded(String name) {
        // Answers from class names seen at start-up or passed to the transformer, including a
        // class whose transformation then failed.
        return loadedClasses.contains(name);
    }

    @Override
    public String getClassRestrictions(String name) {
        return "";
    }
}
