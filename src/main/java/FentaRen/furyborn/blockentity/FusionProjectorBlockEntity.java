package FentaRen.furyborn.blockentity;

import FentaRen.furyborn.block.FusionProjectorBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * BlockEntity que armazena os dados de visualiza\u00e7\u00e3o do Projetor de Fus\u00e3o.
 * Permite controle local de offset, rota\u00e7\u00e3o e escala sem afetar outros projetores.
 */
public class FusionProjectorBlockEntity extends BlockEntity {

    // Posi\u00e7\u00e3o e Rota\u00e7\u00e3o Local
    public float offsetX = 0.0f;
    public float offsetY = 1.0f;
    public float offsetZ = 0.0f;

    public float rotX = 0.0f;
    public float rotY = 0.0f;
    public float rotZ = 0.0f;

    public float scale = 1.0f; // Escala multiplicadora individual

    // Configura\u00e7\u00f5es de Renderiza\u00e7\u00e3o (Visual)
    public float sunScale = 1.0f;       // Escala do sol
    public boolean individualRotation = true; // Se true, planetas giram em volta do pr\u00f3prio eixo com velocidades diferentes

    // Configura\u00e7\u00f5es Avan\u00e7adas
    public int orbitCount = 10;         // Quantidade m\u00e1xima de \u00f3rbitas
    public float orbitSpacing = 0.20f;  // Espa\u00e7amento entre \u00f3rbitas
    public boolean unifyPlanetColor = true; // Se true, todos os planetas ter\u00e3o a cor definida abaixo
    public int unifiedPlanetColor = 0x46E1ED; // Cor alvo (padr\u00e3o Azul/Ciano)
    public boolean rainbowMode = false; // Se true, os planetas assumem um ciclo de cores chamativo
    public float rotationSpeedMultiplier = 2.0f; // Multiplicador de velocidade de rota\u00e7\u00e3o individual
    public float hazeScale = 0.80f;      // Propor\u00e7\u00e3o da n\u00e9voa em rela\u00e7\u00e3o ao core
    public int redstoneMode = 0;        // 0: Sempre ativo, 1: Alimentado, 2: Invertido

    // Estado interno para transi\u00e7\u00e3o de escala no renderer
    public float currentRenderScale = 0.0f;

    public FusionProjectorBlockEntity(BlockPos pos, BlockState state) {
        super(FuryBornBlockEntities.FUSION_PROJECTOR.get(), pos, state);
    }

    @Override
    public net.minecraft.world.phys.AABB getRenderBoundingBox() {
        return new net.minecraft.world.phys.AABB(f_58858_).m_82400_(Double.MAX_VALUE);
    }

    public boolean isActive() {
        if (f_58857_ == null) return false;
        boolean powered = m_58900_().m_61143_(FusionProjectorBlock.POWERED);
        if (redstoneMode == 0) return true;
        if (redstoneMode == 1) return powered;
        if (redstoneMode == 2) return !powered;
        return false;
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        super.m_183515_(nbt);
        nbt.m_128350_("OffsetX", offsetX);
        nbt.m_128350_("OffsetY", offsetY);
        nbt.m_128350_("OffsetZ", offsetZ);
        nbt.m_128350_("RotX", rotX);
        nbt.m_128350_("RotY", rotY);
        nbt.m_128350_("RotZ", rotZ);
        nbt.m_128350_("Scale", scale);
        nbt.m_128350_("SunScale", sunScale);
        nbt.m_128379_("IndividualRotation", individualRotation);
        nbt.m_128405_("OrbitCount", orbitCount);
        nbt.m_128350_("OrbitSpacing", orbitSpacing);
        nbt.m_128379_("UnifyPlanetColor", unifyPlanetColor);
        nbt.m_128405_("UnifiedPlanetColor", unifiedPlanetColor);
        nbt.m_128379_("RainbowMode", rainbowMode);
        nbt.m_128350_("RotationSpeedMultiplier", rotationSpeedMultiplier);
        nbt.m_128350_("HazeScale", hazeScale);
        nbt.m_128405_("RedstoneMode", redstoneMode);
    }

    @Override
    public void m_142466_(CompoundTag nbt) {
        super.m_142466_(nbt);
        offsetX = nbt.m_128457_("OffsetX");
        offsetY = nbt.m_128457_("OffsetY");
        offsetZ = nbt.m_128457_("OffsetZ");
        rotX = nbt.m_128457_("RotX");
        rotY = nbt.m_128457_("RotY");
        rotZ = nbt.m_128457_("RotZ");
        scale = nbt.m_128457_("Scale");
        sunScale = nbt.m_128457_("SunScale");
        individualRotation = nbt.m_128471_("IndividualRotation");
        orbitCount = nbt.m_128451_("OrbitCount");
        orbitSpacing = nbt.m_128457_("OrbitSpacing");
        unifyPlanetColor = nbt.m_128471_("UnifyPlanetColor");
        unifiedPlanetColor = nbt.m_128451_("UnifiedPlanetColor");
        rainbowMode = nbt.m_128471_("RainbowMode");
        rotationSpeedMultiplier = nbt.m_128457_("RotationSpeedMultiplier");
        hazeScale = nbt.m_128457_("HazeScale");
        redstoneMode = nbt.m_128451_("RedstoneMode");
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }

    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        this.m_142466_(pkt.m_131708_());
    }
}
