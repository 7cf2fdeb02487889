package course.lessons.list

import java.io.Serializable

// A lesson of a chapter. It is passed to LessonDetail as an Intent extra.
class Lesson(val title: String, val content: String) : Serializable {
    // The title is "%", the name, "-", then the chapter, for example "%Functions-Review".
    val name get() = title.removePrefix("%").substringBeforeLast("-")
}
