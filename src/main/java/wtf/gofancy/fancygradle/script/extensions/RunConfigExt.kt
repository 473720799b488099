/*
 * Extension helpers that create Forge run configurations in a Gradle container with checked names.
 * Every creator goes through createRunConfig, which sets a per-name working directory, runs the
 * caller's block and optionally registers one mod backed by the given source sets; the preset
 * variants apply shared settings before the caller's block.
 */
package wtf.gofancy.fancygradle.script.extensions

import java.util.Locale
import kotlin.reflect.KProperty1
import net.minecraftforge.gradle.common.util.RunConfig
import org.gradle.api.NamedDomainObjectContainer
import org.gradle.api.Project
import org.gradle.api.tasks.SourceSet
import wtf.gofancy.fancygradle.internal.reflect

// RunConfig keeps its owning Project in a property that is not publicly exposed, so it is looked up reflectively
private val runConfigProject: KProperty1<RunConfig, Project> by lazy {
    // The lookup runs once, on first use; if no Project-typed property is found, that first access
    // throws.
    RunConfig::class.reflect().propertyOfType<Project>() ?: throw IllegalStateException()
}

internal val RunConfig.project: Project
    get() = runConfigProject(this)

fun NamedDomainObjectContainer<RunConfig>.createRunConfig(
    name: String,
    modId: String? = null,
    vararg sourceSets: SourceSet,
    config: RunConfig.() -> Unit = {}
): RunConfig {
    require(name.isNotBlank()) { "Invalid empty name for run config." }
    // The name is checked for lowercase here and also becomes part of the directory name, e.g.
    // "client" gives run_client.
    require(name.lowercase(Locale.ENGLISH) == name) { "Run config name '$name' must be lowercase." }

    if (modId != null) {
        require(modId.lowercase(Locale.ENGLISH) == modId) { "Mod ID '$modId' for run config must be lowercase." }
        // A mod with no source sets would have nothing to load, so modId requires at least one.
        require(sourceSets.isNotEmpty()) { "Run configuration with a mod must specify at least one source set." }
    }

    return create(name) {
        it.workingDirectory(it.project.file("run_$name"))
        // Runs after the working directory is set, so the caller can override it, but before the
        // mod is registered.
        it.config()
        modId?.let { modId ->
            it.mods.create(modId) { modConfig ->
                sourceSets.forEach { sourceSet -> modConfig.source(sourceSet) }
            }
        }
    }
}

fun NamedDomainObjectContainer<RunConfig>.createDataGenerationRunConfig(
    name: String,
    modId: String,
    vararg sourceSets: SourceSet,
    config: RunConfig.() -> Unit = {}
): RunConfig = createRunConfig(name, modId, *sourceSets) {
    // Presets run first, so the caller's block can override them.
    CommonRunConfigurationSettings.dataGenerationDefaults(modId)(this)
    config()
}

fun NamedDomainObjectContainer<RunConfig>.createDebugLoggingRunConfig(
    name: String,
    modId: String? = null,
    vararg sourceSets: SourceSet,
    config: RunConfig.() -> Unit = {}
): RunConfig = createRunConfig(name, modId, *sourceSets) {
    CommonRunConfigurationSettings.debugLogging()(this)
    config()
}

fun NamedDomainObjectContainer<RunConfig>.createDefaultMdkRunConfig(
    name: String,
    modId: String? = null,
    vararg sourceSets: SourceSet,
    config: RunConfig.() -> Unit = {}
): RunConfig = createRunConfig(name, modId, *sourceSets) {
    CommonRunConfigurationSettings.forgeDefaults()(this)
    config()
}
