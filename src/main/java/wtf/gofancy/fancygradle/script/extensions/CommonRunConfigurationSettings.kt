/*
 * Builds reusable RunConfig receiver lambdas that set logging properties or data-generation
 * arguments; forgeDefaults adds its marker property, then invokes debugLogging's lambda on the
 * same receiver.
 */
package wtf.gofancy.fancygradle.script.extensions

import net.minecraftforge.gradle.common.util.RunConfig

object CommonRunConfigurationSettings {
    fun debugLogging(): RunConfig.() -> Unit = { property("forge.logging.console.level", "debug") }

    fun forgeDefaults(): RunConfig.() -> Unit = {
        property("forge.logging.markers", "REGISTRIES")
        debugLogging()(this)
    }

    /**
     * Paths are resolved against the project directory.
     */
    fun dataGenerationDefaults(modId: String): RunConfig.() -> Unit = {
        args("--mod", modId, "--all", "--output", project.file("src/generated/resources/"),
            "--existing", project.file("src/main/resources/"))
    }
}
