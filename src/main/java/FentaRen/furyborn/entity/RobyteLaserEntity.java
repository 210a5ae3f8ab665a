/*
 * A beam entity that, on each server tick, casts a ray from its position along its facing for a
 * configured length and stops at the first solid block. Every tenth tick it can explode at the
 * impact point or clear blocks there. It damages living entities whose enlarged boxes the beam
 * crosses, skipping its owner and, when the owner is a bit laser, that bit's owner. Its settings
 * live in synced data and are saved to NBT. The owner is kept as a UUID and looked up again when
 * needed, and a bad-attack mode both subtracts health directly and blocks most removal requests.
 */
package FentaRen.furyborn.entity;

import FentaRen.furyborn.Config;
import FentaRen.furyborn.sound.FuryBornSounds;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class RobyteLaserEntity extends Entity {
	// Synced data only - no direct Java fields for these
	private static final EntityDataAccessor<Float> RADIUS = SynchedEntityData.m_135353_(RobyteLaserEntity.class, EntityDataSerializers.f_135029_);
	/**
	 * Lifetime in ticks: once the tick counter f_19797_ reaches this value, the beam removes
	 * itself.
	 */
	private static final EntityDataAccessor<Integer> MAX_LIFE = SynchedEntityData.m_135353_(RobyteLaserEntity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Float> DAMAGE = SynchedEntityData.m_135353_(RobyteLaserEntity.class, EntityDataSerializers.f_135029_);
	private static final EntityDataAccessor<Boolean> EXPLOSIVE = SynchedEntityData.m_135353_(RobyteLaserEntity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> OVERCHARGE = SynchedEntityData.m_135353_(RobyteLaserEntity.class, EntityDataSerializers.f_135035_);

	/**
	 * Turns on direct health subtraction before the normal hurt call, and makes the removal
	 * override below reject discard and kill requests.
	 */
	private static final EntityDataAccessor<Boolean> DO_BAD_ATTACK = SynchedEntityData.m_135353_(RobyteLaserEntity.class, EntityDataSerializers.f_135035_);

	/**
	 * Only the UUID is written to NBT; cachedOwner is rebuilt from it by getOwner on the server.
	 */
	@Nullable private UUID ownerUUID;
	@Nullable private Entity cachedOwner;

	/**
	 * Kept in neither synced data nor NBT, so it resets to false whenever the entity is rebuilt.
	 */
	private boolean isMuted = false;
	public void setMuted(boolean muted) { this.isMuted = muted; }

	/**
	 * Set only when the lifetime runs out, so that natural expiry still gets past the removal
	 * override in bad-attack mode.
	 */
	private boolean isNaturalDeath = false;

	public RobyteLaserEntity(EntityType<?> pEntityType, Level pLevel) {
		super(pEntityType, pLevel);
		this.f_19794_ = true; // No physics / block collision
	}

	@Override
	protected void m_8097_() {
		this.f_19804_.m_135372_(RADIUS, 0.2F);
		this.f_19804_.m_135372_(MAX_LIFE, 40);
		// The default damage is read from config when the synced data is defined; setDamage or
		// saved NBT may replace it later.
		this.f_19804_.m_135372_(DAMAGE, Config.ROBYTE_LASER_DAMAGE.get().floatValue());
		this.f_19804_.m_135372_(EXPLOSIVE, false);
		this.f_19804_.m_135372_(OVERCHARGE, false);
		this.f_19804_.m_135372_(DO_BAD_ATTACK, false);
	}

	// ========================================================================
	// DATA ACCESSORS
	// ========================================================================

	public void setRadius(float r) { this.f_19804_.m_135381_(RADIUS, r); }
	public float getRadius() { return this.f_19804_.m_135370_(RADIUS); }

	public void setMaxLife(int ticks) { this.f_19804_.m_135381_(MAX_LIFE, ticks); }
	public int getMaxLife() { return this.f_19804_.m_135370_(MAX_LIFE); }

	public void setDamage(float damage) { this.f_19804_.m_135381_(DAMAGE, damage); }
	public float getDamage() { return this.f_19804_.m_135370_(DAMAGE); }

	public void setOvercharge(boolean overcharge) { this.f_19804_.m_135381_(OVERCHARGE, overcharge); }
	public boolean isOvercharge() { return this.f_19804_.m_135370_(OVERCHARGE); }

	public void setExplosive(boolean explosive) { this.f_19804_.m_135381_(EXPLOSIVE, explosive); }
	public boolean isExplosive() { return this.f_19804_.m_135370_(EXPLOSIVE); }

	public boolean getBadAttack() { return this.f_19804_.m_135370_(DO_BAD_ATTACK); }
	public void setBadAttack(boolean bad) { this.f_19804_.m_135381_(DO_BAD_ATTACK, bad); }

	/**
	 * A null owner is ignored, so any owner set before is kept.
	 */
	public void setOwner(@Nullable Entity owner) {
		if (owner != null) {
			this.ownerUUID = owner.m_20148_();
			this.cachedOwner = owner;
		}
	}

	@Nullable
	public Entity getOwner() {
		// The cached entity is returned for as long as m_213877_ reports false for it.
		if (cachedOwner != null && !cachedOwner.m_213877_()) return cachedOwner;
		if (ownerUUID != null && m_9236_() instanceof ServerLevel serverLevel) {
			// The lookup may give null; the null is cached and the lookup is retried on the next
			// call. On the client, with no cache, the method returns null.
			this.cachedOwner = serverLevel.m_8791_(ownerUUID);
			return cachedOwner;
		}
		return null;
	}

	// ========================================================================
	// TICK LOGIC 
	// ========================================================================

	@Override
	public void m_8119_() {
		super.m_8119_();

		// Only run logic on server
		if (this.m_9236_().f_46443_) return;

		// Plays only on tick 1, so the sound is heard once per beam.
		if (this.f_19797_ == 1 && !this.isMuted) {
			this.m_5496_(FuryBornSounds.ROBYTE_BEAMING.get(), 0.25F, 1.0F);
		}

		// Self Destruct
		if (this.f_19797_ >= getMaxLife()) {
			// Must be set before m_146870_, because m_142687_ reads it during that removal.
			this.isNaturalDeath = true;
			this.m_146870_();
			return;
		}

		// Radius grows over the first ticks
		float growDuration = 5.0F;
		// The scale ramps linearly over five ticks: tick 0 gives 0, tick 2 gives 0.4 (a hit radius
		// of 0.08 with the default 0.2), and tick 5 onward gives 1.
		float radiusScale = Mth.m_14036_(this.f_19797_ / growDuration, 0.0F, 1.0F);
		float currentHitRadius = getRadius() * radiusScale; // Server hitbox scaled

		Vec3 start = this.m_20182_();
		Vec3 dir = this.m_20154_();
		// The length comes from the BUSTER_THROWER_LASER_LENGTH config entry.
		double length = Config.BUSTER_THROWER_LASER_LENGTH.get().floatValue();
		Vec3 end = start.m_82549_(dir.m_82490_(length));

		ClipContext context = new ClipContext(start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this);
		BlockHitResult blockHit = this.m_9236_().m_45547_(context);

		if (blockHit.m_6662_() == HitResult.Type.BLOCK) {
			// Shortening end to the impact point stops the entity search and the segment test
			// below from reaching anything behind the block.
			end = blockHit.m_82450_();
			// Runs on ticks that are multiples of 10; with the default lifetime of 40 that means
			// ticks 10, 20 and 30, since tick 40 ends the beam first.
			if ((isExplosive() || isOvercharge()) && this.f_19797_ % 10 == 0) {
				// With the default 0.2 radius fully grown, this is 0.6.
				float explosionRadius = currentHitRadius * 3.0f;

				if (isOvercharge()) {
					// Break every breakable block in a box around the impact point, without drops.

					float destroyRadius = currentHitRadius * 1.5f; // Slightly wider than the beam
					// The box reaches destroyRadius in each direction from the impact point, so a
					// grown 0.2 beam clears a cube 0.6 wide.
					AABB destroyBox = new AABB(
							end.f_82479_ - destroyRadius, end.f_82480_ - destroyRadius, end.f_82481_ - destroyRadius,
							end.f_82479_ + destroyRadius, end.f_82480_ + destroyRadius, end.f_82481_ + destroyRadius
					);

					// Iterate and destroy
					BlockPos.m_121921_(destroyBox).forEach(pos -> {
						BlockPos immutablePos = pos.m_7949_(); // The iterated position is mutable and reused
						// Air is skipped, and so is any block whose m_60800_ value is negative.
						if (!this.m_9236_().m_8055_(immutablePos).m_60795_() &&
								this.m_9236_().m_8055_(immutablePos).m_60800_(this.m_9236_(), immutablePos) >= 0) { // Don't destroy bedrock

							this.m_9236_().m_46953_(immutablePos, false, this);
						}
					});

				} else {
					// Standard Explosive
					this.m_9236_().m_254849_(getOwner() != null ? getOwner() : this, end.f_82479_, end.f_82480_, end.f_82481_, explosionRadius, Level.ExplosionInteraction.BLOCK);

					if (this.m_9236_() instanceof ServerLevel serverLevel) {
						// For example, an explosion radius of 0.6 gives 12 particles, so the first
						// burst below spawns 12 / 5 = 2.
						int particleCount = (int) (explosionRadius * 20.0f);

						// Impact particles
						serverLevel.m_8767_(ParticleTypes.f_123812_, end.f_82479_, end.f_82480_, end.f_82481_, particleCount / 5, explosionRadius * 0.5, explosionRadius * 0.5, explosionRadius * 0.3, 0.1);

						serverLevel.m_8767_(ParticleTypes.f_123744_, end.f_82479_, end.f_82480_, end.f_82481_, particleCount, explosionRadius * 0.5, explosionRadius * 0.5, explosionRadius * 0.4, 0.3);

						serverLevel.m_8767_(ParticleTypes.f_123755_, end.f_82479_, end.f_82480_, end.f_82481_, particleCount, explosionRadius * 0.5, explosionRadius * 0.5, explosionRadius * 0.5, 0.1);
					}
				}
			}
		}

		// Entity Collision (AABB Raycast)
		AABB searchBox = new AABB(start, end).m_82400_(currentHitRadius + 1.0); // Expand box slightly
		// The owner may itself be a bit laser; in that case its own owner is also excluded from
		// damage below.
		Entity owner = getOwner();

		// Extract Bit's owner for friendly-fire logic
		Entity bitOwnerEntity = null;
		UUID bitOwnerUUID = null;
		if (owner instanceof RobyteBitLaserEntity bitOwner) {
			bitOwnerEntity = bitOwner.getOwner();
			bitOwnerUUID = bitOwner.getOwnerUUID();
		}

		// Only living entities that are not excluded by m_5833_ are candidates; the beam itself is
		// left out by passing this.
		List<Entity> candidates = this.m_9236_().m_6249_(this, searchBox, e -> e instanceof LivingEntity && !e.m_5833_());

		for (Entity target : candidates) {
			// Skip owners to prevent friendly fire
			if (target.m_7306_(owner) ||
					(ownerUUID != null && target.m_20148_().equals(ownerUUID)) ||
					(bitOwnerEntity != null && (target.m_7306_(bitOwnerEntity) ||
							(bitOwnerUUID != null && target.m_20148_().equals(bitOwnerUUID))))) {
				// Matching by UUID as well as by entity still protects the owner when the entity
				// lookup returned null.
				continue;
			}

			// Precise check: Does the beam line segment intersect the entity's inflated bounding box?
			// This prevents hitting things far away just because they are in the general corridor box
			AABB targetBox = target.m_20191_().m_82400_(currentHitRadius);

			// A beam that starts inside the target box counts as a hit even when the segment test
			// finds no crossing.
			if (targetBox.m_82393_(start.f_82479_, start.f_82480_, start.f_82481_) || targetBox.m_82371_(start, end).isPresent()) {
				// The damage is credited to the owner when there is one, otherwise to the beam
				// itself.
				DamageSource source = this.m_9236_().m_269111_().m_269104_(this, owner != null ? owner : this);
				LivingEntity livingTargetCasted = (LivingEntity) target;

				// Cache motion to prevent physics disturbance
				Vec3 previousMotion = target.m_20184_();

				// Reset invulnerability ticks so the beam can damage every tick
				target.f_19802_ = 0;

				// Explosive beams deal double damage; this value is used only in the bad-attack
				// branch, and the normal hurt call works out the same amount again.
				float appliedDamage = getDamage() * (isExplosive() ? 2.0f : 1.0f);

				// In bad-attack mode, health is first lowered directly and clamped at zero, then
				// the hurt path runs as well, before the normal hurt call that follows.
				if (getBadAttack()) {
					float currentHealth = livingTargetCasted.m_21223_();
					float newHealth = Math.max(0.0f, currentHealth - appliedDamage);
					livingTargetCasted.m_21153_(newHealth);
					livingTargetCasted.m_6469_(source, appliedDamage);
				}
				target.m_6469_(source, getDamage() * (isExplosive() ? 2.0f : 1.0f));

				// Restore motion to ignore laser force
				target.m_20256_(previousMotion);
			}
		}
	}

	// ========================================================================
	// KILL BLOCKER
	// ========================================================================

	@Override
	public void m_142687_(RemovalReason reason) {
		// Only DISCARDED and KILLED are blocked, and only in bad-attack mode before the lifetime
		// expires; every other reason goes on to the parent.
		if (getBadAttack() && !isNaturalDeath) {
			// Block standard discard and killed
			if (reason == RemovalReason.DISCARDED || reason == RemovalReason.KILLED) return;
		}
		super.m_142687_(reason);
	}

	// ========================================================================
	// SYNC & NBT
	// ========================================================================

	// NBT Implementation
	@Override
	protected void m_7378_(CompoundTag nbt) {
		// Keys missing from the tag leave the defaults from m_8097_ in place.
		if (nbt.m_128441_("Radius")) setRadius(nbt.m_128457_("Radius"));
		if (nbt.m_128441_("MaxLife")) setMaxLife(nbt.m_128451_("MaxLife"));
		if (nbt.m_128441_("Damage")) setDamage(nbt.m_128457_("Damage"));
		if (nbt.m_128441_("Explosive")) setExplosive(nbt.m_128471_("Explosive"));
		if (nbt.m_128441_("Overcharge")) setOvercharge(nbt.m_128471_("Overcharge"));
		if (nbt.m_128441_("DoBadAttack")) setBadAttack(nbt.m_128471_("DoBadAttack"));

		// Only the UUID is restored; the owner entity is found later by getOwner.
		if (nbt.m_128403_("Owner")) ownerUUID = nbt.m_128342_("Owner");
	}

	@Override
	protected void m_7380_(CompoundTag nbt) {
		nbt.m_128350_("Radius", getRadius());
		nbt.m_128405_("MaxLife", getMaxLife());
		nbt.m_128350_("Damage", getDamage());
		nbt.m_128379_("Explosive", isExplosive());
		nbt.m_128379_("Overcharge", isOvercharge());
		nbt.m_128379_("DoBadAttack", getBadAttack());
		// The Owner key is left out when no owner was ever set.
		if (ownerUUID != null) nbt.m_128362_("Owner", ownerUUID);
	}

	@Override
	public Packet<ClientGamePacketListener> m_5654_() {
		// The spawn packet comes from Forge's NetworkHooks, which lets a client create this entity
		// type.
		return NetworkHooks.getEntitySpawningPacket(this);
	}
}
