/*
 * Builds a throwaway Gradle project with the java plugin, creates four run configurations in a
 * RunConfig container through the extension functions, and prints each one's directory, arguments,
 * properties and mods.
 */
import net.minecraftforge.gradle.common.util.RunConfig
import org.gradle.api.tasks.SourceSetContainer
import org.gradle.testfixtures.ProjectBuilder
import wtf.gofancy.fancygradle.script.extensions.*

fun main() {
    val project = ProjectBuilder.builder().build()
    project.plugins.apply("java")
    val main = project.extensions.getByType(SourceSetContainer::class.java).getByName("main")
    // The container's factory names each RunConfig after the name passed to create.
    val runs = project.container(RunConfig::class.java) { RunConfig(project, it) }
    runs.createDefaultMdkRunConfig("client", "examplemod", main)
    runs.createDebugLoggingRunConfig("server")
    runs.createDataGenerationRunConfig("data", "examplemod", main)
    runs.createRunConfig("custom", "examplemod", main) { args("--nogui") }
    // Mods print as name-to-sources pairs, showing which source sets each mod ID received.
    for (run in runs) println("${run.name}: ${run.workingDirectory} ${run.args} ${run.properties} ${run.mods.map { it.name to it.sources }}")
    kotlin.system.exitProcess(0)
}
