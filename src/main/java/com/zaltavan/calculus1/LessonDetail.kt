/*
 * Casts the serialized extra back to Lesson, so a start without it fails at the cast; the name
 * view gets Lesson.name, the title without its "%" prefix and chapter suffix.
 */
package com.zaltavan.calculus1

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import course.lessons.list.Lesson

import kotlinx.android.synthetic.main.activity_lesson_detail.*

// Shows the lesson MainActivity passes as the "lesson" extra.
class LessonDetail : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_detail)
        val lesson = intent.getSerializableExtra("lesson") as Lesson
        lessonName.text = lesson.name
        lessonContent.text = lesson.content
    }
}
