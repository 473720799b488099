/*
 * Checks the RunConfig container extension functions with TestNG against a ProjectBuilder project:
 * working directory layout, mod source wiring, validation messages, and the properties or
 * arguments each preset adds.
 */
package wtf.gofancy.fancygradle.script.extensions

import net.minecraftforge.gradle.common.util.RunConfig
import org.gradle.api.tasks.SourceSetContainer
import org.gradle.testfixtures.ProjectBuilder
import org.testng.Assert.*
import org.testng.annotations.Test

/**
 * The class-level TestNG annotation makes each public method below a test.
 */
@Test
class RunConfigExtTest {
    private val project = ProjectBuilder.builder().build().also { it.plugins.apply("java") }
    /**
     * The java plugin supplies the main and test source sets; the array form lets them be spread
     * into vararg parameters.
     */
    private val sourceSets = project.extensions.getByType(SourceSetContainer::class.java).toTypedArray()
    private val runs = project.container(RunConfig::class.java) { RunConfig(project, it) }
    private val debug = "forge.logging.console.level" to "debug"

    fun createRunConfig() {
        // The block sees a default directory already set, so it runs after the defaults: "client"
        // gives run_client, and resolve("x") gives run_client/x.
        val run = runs.createRunConfig("client", "mod", *sourceSets) { workingDirectory(workingDirectory!!.resolve("x")) }
        assertEquals(run.workingDirectory, project.file("run_client/x"))
        assertEquals(run.mods.getByName("mod").sources, sourceSets.toList())
    }

    fun createRunConfigChecks() {
        // Each creator is paired with its exact expected message; a blank name counts as empty.
        for ((message, create) in mapOf<String, () -> Unit>(
            "Invalid empty name for run config." to { runs.createRunConfig(" ") },
            "Run config name 'A' must be lowercase." to { runs.createRunConfig("A") },
            "Mod ID 'A' for run config must be lowercase." to { runs.createRunConfig("a", "A", *sourceSets) },
            "Run configuration with a mod must specify at least one source set." to { runs.createRunConfig("a", "a") }
        )) assertEquals(expectThrows(IllegalArgumentException::class.java, create).message, message)
    }

    /**
     * The marker entry plus the debug entry; map equality ignores order.
     */
    fun createDefaultMdkRunConfig() =
        assertEquals(runs.createDefaultMdkRunConfig("mdk").properties, mapOf("forge.logging.markers" to "REGISTRIES", debug))

    fun createDebugLoggingRunConfig() = assertEquals(runs.createDebugLoggingRunConfig("server").properties, mapOf(debug))

    fun createDataGenerationRunConfig() {
        // Index 1 holds the mod ID right after "--mod", so overwriting it proves the block runs
        // after the preset arguments are added.
        val run = runs.createDataGenerationRunConfig("data", "mod", *sourceSets) { args[1] = "other" }
        val files = listOf("src/generated/resources", "src/main/resources").map(project::file)
        assertEquals(run.args, listOf("--mod", "other", "--all", "--output", files[0], "--existing", files[1]))
    }
}
