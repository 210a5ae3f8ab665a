// Stand-in host: the small loader that does for FuryBorn what Forge does for a mod. It applies the mixins, constructs
// the @Mod class with its mod event bus, registers the @Mod.EventBusSubscriber classes, fires the registry events (the
// game's own entry there is water, the one fluid the mod's recipes name), then common setup and client setup (the
// stand-in host is an integrated client: both sides run), and reads the mod's recipes. Each mod's common config is
// read, once the mod is constructed, from config/<modid>-common.toml under the working directory.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixins;

public final class Host {
    private static final String MOD = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";
    private static boolean booted;
    public static final List<Object> MODS = new ArrayList<>();
    // The mod's data/<namespace>/recipes/*.json by recipe id; every new server's recipe manager loads them.
    public static final Map<ResourceLocation, JsonElement> RECIPES = new LinkedHashMap<>();
    // The mod's classes by the descriptor of each annotation they carry.
    public static final Map<String, List<String>> ANNOTATED = new LinkedHashMap<>();

    // Once per JVM: only one Mixin transformer may exist.
    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        Path root = modRoot();
        List<String> mixinConfigs = new ArrayList<>();
        try (Stream<Path> files = Files.list(root)) {
            files.map(path -> path.getFileName().toString()).filter(name -> name.endsWith(".mixins.json")).forEach(mixinConfigs::add);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        MixinHost.start(mixinConfigs);
        Set<org.spongepowered.asm.mixin.transformer.Config> configs = Set.copyOf(Mixins.getConfigs());
        loadMod(root);
        for (org.spongepowered.asm.mixin.transformer.Config config : configs) {
            for (String target : config.getConfig().getTargets()) {
                try {
                    // Class.forName loads and initialises every mixin target at boot, so a missing
                    // target or a failed transformation surfaces here, whereas under Forge a
                    // target is transformed only when the game first loads it.
                    Class.forName(target.replace('/', '.'));
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("Mixin target " + target + " is missing", e);
                }
            }
        }
        if (!MixinHost.ERRORS.isEmpty()) throw new IllegalStateException("A mixin failed to apply", MixinHost.ERRORS.get(0));
    }

    private static Path modRoot() {
        URL toml = Host.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) throw new IllegalStateException("No META-INF/mods.toml on the class path");
        try {
            return Path.of(toml.toURI()).getParent().getParent();
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void loadMod(Path root) {
        List<Subscriber> subscribers = new ArrayList<>();
        scan(root, subscribers);
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        try {
            for (String mod : ANNOTATED.getOrDefault(MOD, List.of())) {
                Class<?> modClass = Class.forName(mod);
                MODS.add(modClass.getDeclaredConstructor().newInstance());
                Path config = Path.of("config", modClass.getAnnotation(Mod.class).value() + "-common.toml");
                for (ForgeConfigSpec spec : ModLoadingContext.get().commonConfigs) spec.load(config);
                ModLoadingContext.get().commonConfigs.clear();
            }
            for (Subscriber subscriber : subscribers) {
                if (!subscriber.dists.contains(Dist.CLIENT.name())) continue;
                (subscriber.modBus ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(subscriber.className));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot load the mod", e);
        }
        ((ForgeRegistry<Fluid>) ForgeRegistries.FLUIDS).register(new ResourceLocation("water"), new Fluid());
        for (ForgeRegistry<?> registry : List.copyOf(ForgeRegistries.all())) modBus.post(new RegisterEvent(registry));
        modBus.post(new EntityAttributeCreationEvent());
        dispatch(modBus, new FMLCommonSetupEvent());
        dispatch(modBus, new FMLClientSetupEvent());
        ForgeHooksClient.loadClientResources(modBus);
        loadRecipes(root.resolve("data"));
    }

    /**
     * Reads only the mod's own data folder, and only once at boot, whereas the game gathers
     * recipes from every data pack on each reload.
     */
    private static void loadRecipes(Path data) {
        if (!Files.isDirectory(data)) return;
        try (Stream<Path> files = Files.walk(data)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".json")).sorted().toList()) {
                Path rel = data.relativize(file);
                if (rel.getNameCount() < 3 || !rel.getName(1).toString().equals("recipes")) continue;
                String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/');
                try (Reader reader = Files.newBufferedReader(file)) {
                    RECIPES.put(new ResourceLocation(rel.getName(0).toString(), path.substring(0, path.length() - 5)), JsonParser.parseReader(reader));
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Posts on the calling thread and then runs the listeners' enqueued work at once, whereas
     * Forge dispatches these events to mods in parallel and runs the enqueued work afterwards on
     * the main thread.
     */
    private static void dispatch(IEventBus bus, ParallelDispatchEvent event) {
        bus.post(event);
        event.runEnqueuedWork();
    }

    private record Subscriber(String className, boolean modBus, List<String> dists) {
    }

    private static void scan(Path root, List<Subscriber> subscribers) {
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                try (InputStream in = Files.newInputStream(file)) {
                    new ClassReader(in).accept(new ClassVisitor(Opcodes.ASM9) {
                        private String name;

                        @Override
                        public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                            this.name = name.replace('/', '.');
                        }

                        @Override
                        public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                            ANNOTATED.computeIfAbsent(descriptor, key -> new ArrayList<>()).add(name);
                            if (!SUBSCRIBER.equals(descriptor)) return null;
                            Subscriber subscriber = new Subscriber(name, false, new ArrayList<>());
                            subscribers.add(subscriber);
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                private boolean modBus;
                                private boolean sided;

                                @Override
                                public void visitEnum(String key, String descriptor, String value) {
                                    if (key.equals("bus")) modBus = value.equals("MOD");
                                }

                                @Override
                                public AnnotationVisitor visitArray(String key) {
                                    if (!key.equals("value")) return null;
                                    sided = true;
                                    return new AnnotationVisitor(Opcodes.ASM9) {
                                        @Override
                                        public void visitEnum(String key, String descriptor, String value) {
                                            subscriber.dists.add(value);
                                        }
                                    };
                                }

                                @Override
                                public void visitEnd() {
                                    if (!sided) subscriber.dists.addAll(List.of(Dist.CLIENT.name(), Dist.DEDICATED_SERVER.name()));
                                    if (modBus) subscribers.set(subscribers.indexOf(subscriber), new Subscriber(subscriber.className, true, subscriber.dists));
                                }
                            };
                        }
                    }, ClassReader.SKIP_CODE);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
