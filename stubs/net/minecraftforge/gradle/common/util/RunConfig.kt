// Stand-in for ForgeGradle's RunConfig and ModConfig: only what this project calls.
package net.minecraftforge.gradle.common.util

import java.io.File
import org.gradle.api.Project
import org.gradle.api.tasks.SourceSet

class RunConfig(private val project: Project, val name: String) {
    val mods = project.container(ModConfig::class.java)
    var workingDirectory: File? = null
    val args = mutableListOf<Any>()
    val properties = mutableMapOf<String, String>()

    fun workingDirectory(directory: File) { workingDirectory = directory }
    fun args(vararg values: Any) { args.addAll(values) }
    fun property(key: String, value: String) { properties[key] = value }
}

class ModConfig(val name: String) {
    val sources = mutableListOf<SourceSet>()

    fun source(sourceSet: SourceSet) { sources += sourceSet }
}
