/*
 * Defines a recipe that turns a pattern of constellation ids on a 5x5 grid around a core into an
 * item result. Each recipe also carries an energy amount, a duration, and optional lists of fluid
 * and gas requirements. The pattern can match in any of four quarter-turn rotations:
 * getMatchingConstellations rotates the stored map through GridPos.rotate and compares it with the
 * caller's active map. The nested Serializer builds instances from JSON or from a network buffer,
 * and its write method emits fields in exactly the order its buffer reader consumes them.
 * Requirements that resolve to no registered fluid or gas are dropped when a recipe is
 * constructed.
 */
package FentaRen.furyborn.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.gas.Gas;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.ShapedRecipe;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class ZodiacInfusionRecipe implements Recipe<Container> {

    private final ResourceLocation id;
    /**
     * Offsets from the core mapped to constellation ids. The map is copied into an unmodifiable
     * LinkedHashMap, so insertion order is kept, and that order is also the network write order.
     */
    private final Map<GridPos, ResourceLocation> constellations;
    private final long energy;
    private final List<FluidRequirement> fluids;
    private final List<GasRequirement> gases;
    private final int duration;
    private final ItemStack result;

    /**
     * Single-requirement form. An empty fluid or gas becomes an empty list rather than a list
     * holding EMPTY, and construction then continues in the list constructor.
     */
    public ZodiacInfusionRecipe(ResourceLocation id, Map<GridPos, ResourceLocation> constellations, long energy, FluidRequirement fluid, GasRequirement gas, int duration, ItemStack result) {
        this(id, constellations, energy, fluid.isEmpty() ? List.of() : List.of(fluid), gas.isEmpty() ? List.of() : List.of(gas), duration, result);
    }

    public ZodiacInfusionRecipe(ResourceLocation id, Map<GridPos, ResourceLocation> constellations, long energy, List<FluidRequirement> fluids, List<GasRequirement> gases, int duration, ItemStack result) {
        this.id = id;
        this.constellations = Collections.unmodifiableMap(new LinkedHashMap<>(constellations));
        this.energy = energy;
        // Empty requirements are filtered out here, and isEmpty looks the id up in the fluid or
        // gas registry. So a requirement whose id is not registered at construction time is left
        // out, as is any amount of 0 or below.
        this.fluids = List.copyOf(fluids.stream().filter(requirement -> !requirement.isEmpty()).toList());
        this.gases = List.copyOf(gases.stream().filter(requirement -> !requirement.isEmpty()).toList());
        this.duration = duration;
        this.result = result;
    }

    public boolean matches(Map<GridPos, ResourceLocation> activeConstellations) {
        return getMatchingConstellations(activeConstellations).isPresent();
    }

    /**
     * Returns the recipe pattern in the rotation that fits, so callers get positions as laid out
     * around the core. Equal sizes plus every rotated key matching means the key sets are
     * identical, because rotation maps positions one to one. Example: recipe {(1,0)=a} against
     * active {(0,1)=a} fails at rotation 0 because (1,0) is absent; rotation 1 turns (1,0) into
     * (0,1), and that map is returned. Rotations are tried from 0 to 3, so the first fit wins.
     */
    public Optional<Map<GridPos, ResourceLocation>> getMatchingConstellations(Map<GridPos, ResourceLocation> activeConstellations) {
        if (activeConstellations.size() != this.constellations.size()) {
            return Optional.empty();
        }
        for (int rotation = 0; rotation < 4; rotation++) {
            Map<GridPos, ResourceLocation> rotated = rotateConstellations(rotation);
            boolean matches = true;
            for (Map.Entry<GridPos, ResourceLocation> entry : rotated.entrySet()) {
                // get returns null for a position with no active constellation, and equals(null)
                // is false, so a missing position rejects this rotation.
                if (!entry.getValue().equals(activeConstellations.get(entry.getKey()))) {
                    matches = false;
                    break;
                }
            }
            if (matches) {
                return Optional.of(rotated);
            }
        }
        return Optional.empty();
    }

    public Map<GridPos, ResourceLocation> getConstellations() {
        return this.constellations;
    }

    /**
     * Builds a fresh map on each call. Keys stay distinct because each rotation is a one-to-one
     * mapping of grid positions.
     */
    private Map<GridPos, ResourceLocation> rotateConstellations(int rotation) {
        Map<GridPos, ResourceLocation> rotated = new LinkedHashMap<>();
        for (Map.Entry<GridPos, ResourceLocation> entry : this.constellations.entrySet()) {
            rotated.put(entry.getKey().rotate(rotation), entry.getValue());
        }
        return Collections.unmodifiableMap(rotated);
    }

    public long getEnergy() {
        return this.energy;
    }

    /**
     * Gives the first fluid requirement, or FluidRequirement.EMPTY when there is none, for callers
     * that handle a single fluid. getGas below does the same for gases.
     */
    public FluidRequirement getFluid() {
        return this.fluids.isEmpty() ? FluidRequirement.EMPTY : this.fluids.get(0);
    }

    public List<FluidRequirement> getFluids() {
        return this.fluids;
    }

    public GasRequirement getGas() {
        return this.gases.isEmpty() ? GasRequirement.EMPTY : this.gases.get(0);
    }

    public List<GasRequirement> getGases() {
        return this.gases;
    }

    public int getDuration() {
        return this.duration;
    }

    /**
     * Hands out the result through m_41777_ rather than returning the stored stack field itself;
     * the overrides below do the same.
     */
    public ItemStack getResult() {
        return this.result.m_41777_();
    }

    /**
     * Ignores the container and level and always returns false; constellation matching goes
     * through matches(Map) instead.
     */
    @Override
    public boolean m_5818_(Container container, Level level) {
        return false;
    }

    @Override
    public ItemStack m_5874_(Container container, RegistryAccess registryAccess) {
        return this.result.m_41777_();
    }

    @Override
    public boolean m_8004_(int width, int height) {
        return true;
    }

    @Override
    public ItemStack m_8043_(RegistryAccess registryAccess) {
        return this.result.m_41777_();
    }

    @Override
    public ResourceLocation m_6423_() {
        return this.id;
    }

    @Override
    public RecipeSerializer<?> m_7707_() {
        return FuryBornRecipeTypes.ZODIAC_INFUSION_SERIALIZER.get();
    }

    @Override
    public RecipeType<?> m_6671_() {
        return FuryBornRecipeTypes.ZODIAC_INFUSION_TYPE.get();
    }

    @Override
    public boolean m_5598_() {
        return true;
    }

    /**
     * Offset from the core on the horizontal grid; the JSON reader keeps both coordinates within
     * -2 to 2.
     */
    public record GridPos(int x, int z) {
        /**
         * Quarter-turn rotation about the core. Case 1 sends (x,z) to (-z,x), case 2 to (-x,-z),
         * and case 3 to (z,-x), so applying case 1 twice equals case 2. Masking with & 3 folds any
         * int into 0 to 3, so 5 acts as 1 and -1 acts as 3.
         */
        private GridPos rotate(int rotation) {
            return switch (rotation & 3) {
                case 1 -> new GridPos(-this.z, this.x);
                case 2 -> new GridPos(-this.x, -this.z);
                case 3 -> new GridPos(this.z, -this.x);
                default -> this;
            };
        }

        public static GridPos read(JsonObject json) {
            int x = GsonHelper.m_13927_(json, "x");
            int z = GsonHelper.m_13927_(json, "z");
            // Rejecting anything outside -2 to 2 keeps coordinates small enough for the
            // serializer's single-byte encoding to carry them unchanged.
            if (x < -2 || x > 2 || z < -2 || z > 2) {
                throw new JsonSyntaxException("Zodiac infusion constellation positions must be in the 5x5 grid around the core");
            }
            return new GridPos(x, z);
        }
    }

    public record FluidRequirement(ResourceLocation fluidId, int amount) {

        public static final FluidRequirement EMPTY = new FluidRequirement(new ResourceLocation("minecraft", "empty"), 0);

        public boolean isEmpty() {
            return this.amount <= 0 || this.getFluid() == Fluids.f_76191_;
        }

        /**
         * Unregistered ids fall back to Fluids.f_76191_, the same value isEmpty tests for, so an
         * unknown fluid counts as empty instead of failing.
         */
        public Fluid getFluid() {
            Fluid fluid = ForgeRegistries.FLUIDS.getValue(this.fluidId);
            return fluid == null ? Fluids.f_76191_ : fluid;
        }
    }

    public record GasRequirement(ResourceLocation gasId, long amount) {

        public static final GasRequirement EMPTY = new GasRequirement(new ResourceLocation("mekanism", "empty"), 0);

        public boolean isEmpty() {
            return this.amount <= 0 || this.getGas().isEmptyType();
        }

        /**
         * Unregistered ids fall back to MekanismAPI.EMPTY_GAS, which isEmpty treats as empty
         * through isEmptyType.
         */
        public Gas getGas() {
            Gas gas = MekanismAPI.gasRegistry().getValue(this.gasId);
            return gas == null ? MekanismAPI.EMPTY_GAS : gas;
        }
    }

    public static class Serializer implements RecipeSerializer<ZodiacInfusionRecipe> {

        /**
         * Reads each constellations entry as x, z and a recipe id. A repeated position overwrites
         * the earlier id, and an array that yields no entries is rejected.
         */
        @Override
        public ZodiacInfusionRecipe m_6729_(ResourceLocation recipeId, JsonObject json) {
            Map<GridPos, ResourceLocation> constellations = new LinkedHashMap<>();
            JsonArray constellationArray = GsonHelper.m_13933_(json, "constellations");
            for (int i = 0; i < constellationArray.size(); i++) {
                JsonObject entry = GsonHelper.m_13918_(constellationArray.get(i), "constellations[" + i + "]");
                GridPos pos = GridPos.read(entry);
                ResourceLocation constellationId = new ResourceLocation(GsonHelper.m_13906_(entry, "recipe"));
                constellations.put(pos, constellationId);
            }
            if (constellations.isEmpty()) {
                throw new JsonSyntaxException("Zodiac infusion recipes need at least one constellation");
            }

            long energy = GsonHelper.m_13828_(json, "energy", 0L);
            // Math.max clamps the duration so that 0 or a negative value becomes 1.
            int duration = Math.max(1, GsonHelper.m_13824_(json, "duration", 240));
            List<FluidRequirement> fluids = readFluids(json);
            List<GasRequirement> gases = readGases(json);
            ItemStack result = ShapedRecipe.m_151274_(GsonHelper.m_13930_(json, "result"));
            return new ZodiacInfusionRecipe(recipeId, constellations, energy, fluids, gases, duration, result);
        }

        /**
         * Must read fields in exactly the order m_6178_ writes them, or every later field is
         * misread. The lists are passed through the constructor again, so empty requirements are
         * filtered against the registries of the side that decodes.
         */
        @Nullable
        @Override
        public ZodiacInfusionRecipe m_8005_(ResourceLocation recipeId, FriendlyByteBuf buffer) {
            int count = buffer.m_130242_();
            Map<GridPos, ResourceLocation> constellations = new LinkedHashMap<>();
            for (int i = 0; i < count; i++) {
                // readByte sign-extends, so a -2 written with writeByte comes back as -2.
                GridPos pos = new GridPos(buffer.readByte(), buffer.readByte());
                constellations.put(pos, buffer.m_130281_());
            }

            long energy = buffer.m_130258_();
            int fluidCount = buffer.m_130242_();
            List<FluidRequirement> fluids = new ArrayList<>(fluidCount);
            for (int i = 0; i < fluidCount; i++) {
                fluids.add(new FluidRequirement(buffer.m_130281_(), buffer.m_130242_()));
            }
            int gasCount = buffer.m_130242_();
            List<GasRequirement> gases = new ArrayList<>(gasCount);
            for (int i = 0; i < gasCount; i++) {
                gases.add(new GasRequirement(buffer.m_130281_(), buffer.m_130258_()));
            }
            int duration = buffer.m_130242_();
            ItemStack result = buffer.m_130267_();
            return new ZodiacInfusionRecipe(recipeId, constellations, energy, fluids, gases, duration, result);
        }

        /**
         * Order: constellation count; x byte, z byte and id per entry; energy; fluid count and
         * entries; gas count and entries; duration; result. Any change here must be mirrored in
         * m_8005_.
         */
        @Override
        public void m_6178_(FriendlyByteBuf buffer, ZodiacInfusionRecipe recipe) {
            buffer.m_130130_(recipe.constellations.size());
            recipe.constellations.forEach((pos, id) -> {
                buffer.writeByte(pos.x());
                buffer.writeByte(pos.z());
                buffer.m_130085_(id);
            });
            buffer.m_130103_(recipe.energy);
            buffer.m_130130_(recipe.fluids.size());
            for (FluidRequirement fluid : recipe.fluids) {
                buffer.m_130085_(fluid.fluidId());
                buffer.m_130130_(fluid.amount());
            }
            buffer.m_130130_(recipe.gases.size());
            for (GasRequirement gas : recipe.gases) {
                buffer.m_130085_(gas.gasId());
                buffer.m_130103_(gas.amount());
            }
            buffer.m_130130_(recipe.duration);
            buffer.m_130055_(recipe.result);
        }

        /**
         * Collects entries of an optional fluids array first, then appends a single fluid object
         * if one is present, so a recipe may use either key or both. With neither key, the list is
         * empty.
         */
        private static List<FluidRequirement> readFluids(JsonObject json) {
            List<FluidRequirement> fluids = new ArrayList<>();
            if (json.has("fluids")) {
                JsonArray array = GsonHelper.m_13933_(json, "fluids");
                for (int i = 0; i < array.size(); i++) {
                    fluids.add(readFluid(GsonHelper.m_13918_(array.get(i), "fluids[" + i + "]")));
                }
            }
            if (!json.has("fluid")) {
                return fluids;
            }
            fluids.add(readFluid(GsonHelper.m_13930_(json, "fluid")));
            return fluids;
        }

        private static FluidRequirement readFluid(JsonObject fluid) {
            return new FluidRequirement(
                new ResourceLocation(GsonHelper.m_13906_(fluid, "fluid")),
                GsonHelper.m_13927_(fluid, "amount")
            );
        }

        /**
         * Same shape as readFluids, for the gases and gas keys; each amount feeds the long field
         * of GasRequirement.
         */
        private static List<GasRequirement> readGases(JsonObject json) {
            List<GasRequirement> gases = new ArrayList<>();
            if (json.has("gases")) {
                JsonArray array = GsonHelper.m_13933_(json, "gases");
                for (int i = 0; i < array.size(); i++) {
                    gases.add(readGas(GsonHelper.m_13918_(array.get(i), "gases[" + i + "]")));
                }
            }
            if (!json.has("gas")) {
                return gases;
            }
            gases.add(readGas(GsonHelper.m_13930_(json, "gas")));
            return gases;
        }

        private static GasRequirement readGas(JsonObject gas) {
            return new GasRequirement(
                new ResourceLocation(GsonHelper.m_13906_(gas, "gas")),
                GsonHelper.m_13921_(gas, "amount")
            );
        }
    }
}
