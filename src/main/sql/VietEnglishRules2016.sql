-- VietEnglishRules2016.sql
-- Source for assets/databases/VietEnglishRules2016.db (build: sqlite3 out.db < VietEnglishRules2016.sql).
-- Read-only by app.core.RulesDatabase through SQLiteAssetHelper, version 1.
--
-- Field formats the app relies on:
--   Categories.CatName   MenuID 1, 2, 5: shown through Html.fromHtml; MenuID 3: shown as plain text.
--   Categories.Content   HTML. MenuID 1/2: first row of the rule list (or the whole text when the
--                        category has no rules). MenuID 3: the vocabulary detail text. MenuID 5: unused.
--   Rules.RuleName       'heading|text', split on the first '|' (exactly one '|', text after it non-empty);
--                        both parts HTML. Rules.Content: HTML full text shown on the rule screen.
--   Verbs.Verb, Verbs.Content, Words.Content: HTML. Verbs.Type: 1 common verbs, 2 phrasal verbs, 3 irregular verbs.
--   Quizzes.Content      HTML question. Quizzes.Answer: letter A-D of the right option (upper case).
--   QuizDetail.Content   plain-text option. QuizDetail.Code: the option's letter, in QuizDetailID order
--                        within its QuizID (A, B, C, D); 2 to 4 options per question.

BEGIN TRANSACTION;

DROP TABLE IF EXISTS android_metadata;
DROP TABLE IF EXISTS QuizDetail;
DROP TABLE IF EXISTS Quizzes;
DROP TABLE IF EXISTS Words;
DROP TABLE IF EXISTS Verbs;
DROP TABLE IF EXISTS Rules;
DROP TABLE IF EXISTS Categories;

CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');

CREATE TABLE Categories (
    CatID   INTEGER PRIMARY KEY,
    CatName TEXT NOT NULL,
    Content TEXT NOT NULL DEFAULT '',
    MenuID  INTEGER NOT NULL
);
CREATE TABLE Rules (
    RuleID   INTEGER PRIMARY KEY,
    CatID    INTEGER NOT NULL REFERENCES Categories(CatID),
    RuleName TEXT NOT NULL,
    Content  TEXT NOT NULL DEFAULT ''
);
CREATE TABLE Verbs (
    VerbID  INTEGER PRIMARY KEY,
    Verb    TEXT NOT NULL,
    Content TEXT NOT NULL DEFAULT '',
    Type    INTEGER NOT NULL
);
CREATE TABLE Words (
    WordID  INTEGER PRIMARY KEY,
    Content TEXT NOT NULL
);
CREATE TABLE Quizzes (
    QuizID      INTEGER PRIMARY KEY,
    CatID       INTEGER NOT NULL REFERENCES Categories(CatID),
    Content     TEXT NOT NULL,
    Answer      TEXT NOT NULL,
    Explanation TEXT NOT NULL DEFAULT ''
);
CREATE TABLE QuizDetail (
    QuizDetailID INTEGER PRIMARY KEY,
    QuizID       INTEGER NOT NULL REFERENCES Quizzes(QuizID),
    Content      TEXT NOT NULL,
    Code         TEXT NOT NULL
);
CREATE INDEX idx_rules_cat ON Rules(CatID);
CREATE INDEX idx_verbs_type ON Verbs(Type);
CREATE INDEX idx_quizzes_cat ON Quizzes(CatID);
CREATE INDEX idx_quizdetail_quiz ON QuizDetail(QuizID);

-- Categories. MenuID 1 = Grammar Rules, 2 = Punctuation Rules, 3 = Spellings and Vocabulary, 5 = Quizzes and Tests.
INSERT INTO Categories (CatID, CatName, Content, MenuID) VALUES
(1, 'Present Simple Tense', 'The present simple describes habits, general truths, fixed timetables and states. Tap a rule to read more.', 1),
(2, 'Articles: a, an and the', 'English has two indefinite articles, <b>a</b> and <b>an</b>, and one definite article, <b>the</b>.', 1),
(3, 'Subject-Verb Agreement', 'A verb must agree with its subject: singular subjects take singular verbs and plural subjects take plural verbs.', 1),
(4, 'Countable and Uncountable Nouns', '<b>Countable nouns</b> name things we can count. They have a plural form and can follow <i>a/an</i> or a number: a chair, two chairs; a child, three children. Use <i>many</i>, <i>a few</i> and <i>How many...?</i> with them.<br><br><b>Uncountable nouns</b> name substances, materials and ideas that we do not count: water, rice, advice, information, furniture, luggage, money. They have no plural, do not take <i>a/an</i> and use a singular verb: <i>The information <b>is</b> useful.</i> Use <i>much</i>, <i>a little</i> and <i>How much...?</i> with them.<br><br><b>Some</b> and <b>any</b> go with both kinds: <i>some apples, some milk; Have you got any questions? Is there any sugar?</i><br><br>To count an uncountable noun, use a unit word: a glass of water, a piece of advice, two bags of rice, an item of furniture.', 1),
(5, 'The Comma', 'Commas separate parts of a sentence so that its meaning is clear.', 2),
(6, 'The Apostrophe', 'The apostrophe ('') shows possession or marks the missing letters in a contraction.', 2),
(7, 'The Semicolon and the Colon', 'A semicolon joins closely related sentences; a colon introduces what comes next.', 2),
(8, 'Commonly Misspelled Words', '<b>accommodate</b> - double c and double m.<br><b>definitely</b> - it contains the word <i>finite</i>; not "definately".<br><b>necessary</b> - one c and two s''s.<br><b>separate</b> - there is "a rat" in sep<b>a</b>r<b>a</b>te.<br><b>receive</b> - e before i after c.<br><b>occurred</b> - double c and double r.<br><b>government</b> - do not forget the n before the m.', 3),
(9, 'Words Often Confused', '<b>affect / effect</b> - <i>affect</i> is usually a verb: The cold affects my voice. <i>Effect</i> is usually a noun: The medicine had a quick effect.<br><br><b>then / than</b> - <i>then</i> is about time: We ate, then we left. <i>Than</i> compares: She is taller than me.<br><br><b>lose / loose</b> - <i>lose</i> means fail to keep: Don''t lose your ticket. <i>Loose</i> means not tight: These shoes are loose.<br><br><b>their / there / they''re</b> - <i>their</i> shows possession (their car), <i>there</i> is a place (over there), <i>they''re</i> means they are.<br><br><b>your / you''re</b> - <i>your</i> shows possession (your bag); <i>you''re</i> means you are.', 3),
(10, 'Greetings and Introductions', '<b>Greeting someone</b><br>Hello! / Good morning. / Hi, how are you?<br><br><b>Replying</b><br>I''m fine, thanks. And you? / Not bad, thank you.<br><br><b>Introducing yourself</b><br>My name is Lan. I''m from Vietnam. Nice to meet you.<br><br><b>Introducing someone else</b><br>This is my friend Minh. He works in Hanoi.<br><br><b>Saying goodbye</b><br>It was nice talking to you. / See you later. / Have a nice day!', 3),
(11, 'Asking for Directions', '<b>Asking the way</b><br>Excuse me, how do I get to the station? / Is there a bank near here?<br><br><b>Giving directions</b><br>Go straight ahead. Turn left at the traffic lights. Take the second street on the right. It''s next to the post office, opposite the park.<br><br><b>Checking you understand</b><br>Sorry, could you say that again, please? / So I turn right at the bank?<br><br><b>Thanking</b><br>Thank you very much. / Thanks for your help.', 3),
(12, 'Quiz 1: Verb Tenses', 'Twelve questions on present, past, perfect and future forms.', 5),
(13, 'Quiz 2: Articles, Prepositions and Punctuation', 'Twelve questions on a/an/the, prepositions of time and place, and punctuation.', 5);

-- Rules. RuleName is 'heading|text'. CatID 1 has exactly three rules; CatID 4 has none.
INSERT INTO Rules (RuleID, CatID, RuleName, Content) VALUES
(1, 1, 'Form|Add -s or -es to the verb after he, she and it.', '<b>Affirmative:</b> I/you/we/they <i>work</i>; he/she/it <i>works</i>.<br><b>Spelling:</b> add -es after -s, -sh, -ch, -x and -o (<i>watches, goes</i>); change a consonant + y to -ies (<i>study - studies</i>).<br><b>Examples:</b> She works in a bank. He goes to school by bike.'),
(2, 1, 'Negatives and questions|Use do/does + the base form of the verb.', '<b>Negative:</b> I do not (don''t) like tea. She does not (doesn''t) like tea.<br><b>Question:</b> Do you like tea? Does he like tea?<br>After <i>does</i> or <i>doesn''t</i> the main verb has no -s: <i>Does she play?</i> not <i>Does she plays?</i>'),
(3, 1, 'Uses|Habits, general truths, timetables and states.', '&#8226; Habits: I get up at seven every day.<br>&#8226; General truths: Water boils at 100 degrees Celsius.<br>&#8226; Timetables: The train leaves at 9:15.<br>&#8226; States: She knows the answer.<br>Common time words: always, usually, often, sometimes, never, every day.'),
(4, 2, 'A or an|Choose by the first sound of the next word, not its first letter.', 'Use <b>a</b> before a consonant sound: a book, a university, a one-way street.<br>Use <b>an</b> before a vowel sound: an apple, an hour, an honest man, an MP3 player.'),
(5, 2, 'The|Use the when the listener knows which thing you mean.', 'Use <b>the</b> for something already mentioned, for unique things and for specific things: <i>I bought a car. The car is red. The sun is hot. Please close the door.</i><br>Do not use <b>the</b> for plural or uncountable nouns used in a general sense: <i>Dogs are loyal. Milk is good for you.</i>'),
(6, 3, 'Singular and plural subjects|A singular subject takes a singular verb; a plural subject takes a plural verb.', 'The dog barks. The dogs bark.<br>Words between the subject and the verb do not change the agreement: <i>The box of apples <b>is</b> heavy. The students in my class <b>are</b> friendly.</i>'),
(7, 3, 'Compound and indefinite subjects|Subjects joined by and are plural; everyone, nobody and each are singular.', '<i>Tom and Anna <b>are</b> here.</i><br>With <i>or</i> and <i>nor</i>, the verb agrees with the nearer subject: <i>Neither the teacher nor the students <b>were</b> late.</i><br><i>Everyone <b>is</b> welcome. Each of the boys <b>has</b> a ticket.</i>'),
(8, 5, 'Lists|Separate three or more items in a list with commas.', 'I bought bread, milk, eggs and cheese.<br>A comma before the final <i>and</i> (the serial or Oxford comma) is optional, but it can prevent confusion: <i>I thanked my parents, Anna, and Tom.</i>'),
(9, 5, 'Joining sentences|Put a comma before and, but, or, so when they join two complete sentences.', 'It was raining, so we stayed inside. She wanted to come, but she was ill.<br>Use a comma after an introductory phrase: <i>After dinner, we went for a walk.</i><br>Do not join two complete sentences with a comma alone (a comma splice): <i>It was late, we went home</i> is wrong.'),
(10, 6, 'Possession|Add ''s to singular nouns and '' to plural nouns ending in s.', 'the cat''s toy (one cat), the cats'' toys (several cats), the children''s room (irregular plural: add ''s).<br>Possessive pronouns never take an apostrophe: <i>its, yours, hers, ours, theirs</i>.'),
(11, 6, 'Contractions|The apostrophe takes the place of the missing letters.', 'do not - don''t, I am - I''m, they are - they''re, it is / it has - it''s.<br>Do not confuse <i>it''s</i> (it is) with <i>its</i> (belonging to it): <i>It''s cold. The dog wagged its tail.</i>'),
(12, 7, 'The semicolon|Use a semicolon to join two related complete sentences without and or but.', 'I was tired; I went to bed early.<br>Use it before linking words such as <i>however</i> and <i>therefore</i>: <i>The road was closed; however, we found another way.</i><br>In long lists whose items already contain commas, semicolons separate the items.'),
(13, 7, 'The colon|Use a colon after a complete sentence to introduce a list, an explanation or a quotation.', 'You need three things: a pen, some paper and patience.<br>He had one goal: to win.<br>Do not put a colon straight after a verb or a preposition: <i>My hobbies are reading and swimming.</i>');

-- Verbs. Type 1 = Most Common Verbs, 2 = Phrasal Verbs, 3 = Irregular Verbs (base - past simple - past participle).
INSERT INTO Verbs (VerbID, Verb, Content, Type) VALUES
(1, 'be', '<b>Forms:</b> am/is/are - was/were - been<br><b>Meaning:</b> to exist; to describe identity or a state.<br><b>Example:</b> <i>They are teachers.</i>', 1),
(2, 'have', '<b>Forms:</b> have/has - had - had<br><b>Meaning:</b> to own or hold; also a helping verb in perfect tenses.<br><b>Example:</b> <i>She has two brothers.</i>', 1),
(3, 'do', '<b>Forms:</b> do/does - did - done<br><b>Meaning:</b> to perform an action; also a helping verb in questions and negatives.<br><b>Example:</b> <i>I do my homework after dinner.</i>', 1),
(4, 'say', '<b>Forms:</b> say/says - said - said<br><b>Meaning:</b> to speak words.<br><b>Example:</b> <i>He said that he was tired.</i>', 1),
(5, 'make', '<b>Forms:</b> make/makes - made - made<br><b>Meaning:</b> to create or produce something.<br><b>Example:</b> <i>My mother makes bread every Sunday.</i>', 1),
(6, 'give up', '<b>Meaning:</b> to stop doing or trying something.<br><b>Example:</b> <i>He gave up smoking last year.</i>', 2),
(7, 'look after', '<b>Meaning:</b> to take care of someone or something.<br><b>Example:</b> <i>Can you look after my cat this weekend?</i>', 2),
(8, 'find out', '<b>Meaning:</b> to discover a fact or piece of information.<br><b>Example:</b> <i>I found out that the shop was closed.</i>', 2),
(9, 'turn down', '<b>Meaning:</b> to refuse an offer; to lower the volume.<br><b>Example:</b> <i>She turned down the job. Please turn down the music.</i>', 2),
(10, 'run out of', '<b>Meaning:</b> to have no more of something left.<br><b>Example:</b> <i>We have run out of milk.</i>', 2),
(11, 'go - went - gone', '<b>Base - past simple - past participle</b><br><b>Meaning:</b> to move to another place.<br><b>Example:</b> <i>They have gone home.</i>', 3),
(12, 'take - took - taken', '<b>Base - past simple - past participle</b><br><b>Meaning:</b> to get hold of or carry something.<br><b>Example:</b> <i>She took the bus to work.</i>', 3),
(13, 'write - wrote - written', '<b>Base - past simple - past participle</b><br><b>Meaning:</b> to put words on paper or a screen.<br><b>Example:</b> <i>I have written three emails today.</i>', 3),
(14, 'buy - bought - bought', '<b>Base - past simple - past participle</b><br><b>Meaning:</b> to get something by paying for it.<br><b>Example:</b> <i>We bought a new sofa.</i>', 3),
(15, 'begin - began - begun', '<b>Base - past simple - past participle</b><br><b>Meaning:</b> to start.<br><b>Example:</b> <i>The film had already begun when we arrived.</i>', 3);

-- Words (shown by the Nouns/"Non Verb Adjectives" screen): HTML text.
INSERT INTO Words (WordID, Content) VALUES
(1, '<b>curious</b> (adjective) - eager to know or learn something.<br><i>Example:</i> Children are naturally curious.'),
(2, '<b>generous</b> (adjective) - happy to give money, time or help to others.<br><i>Example:</i> It was generous of you to share your lunch.'),
(3, '<b>brave</b> (adjective) - ready to face danger or pain without fear.<br><i>Example:</i> The brave firefighter saved the child.'),
(4, '<b>honest</b> (adjective) - telling the truth; not cheating.<br><i>Example:</i> Please give me an honest answer.'),
(5, '<b>ancient</b> (adjective) - very old; from a long time ago.<br><i>Example:</i> We visited an ancient temple.'),
(6, '<b>narrow</b> (adjective) - small from one side to the other; not wide.<br><i>Example:</i> The street is too narrow for buses.'),
(7, '<b>fragile</b> (adjective) - easily broken or damaged.<br><i>Example:</i> Be careful, the glass is fragile.'),
(8, '<b>polite</b> (adjective) - having good manners and showing respect.<br><i>Example:</i> It is polite to say thank you.');

-- Quizzes. Content is HTML; Answer is the letter of the right option.
-- Questions are read in QuizID order within a category. The quiz screen shows "n/10", so every quiz
-- category has at least 10 questions; questions 10-12 all have 4 options.
INSERT INTO Quizzes (QuizID, CatID, Content, Answer, Explanation) VALUES
(1, 12, 'She ____ to work by bus every day.', 'A', 'A daily habit uses the present simple, and he/she/it takes -s or -es: she goes.'),
(2, 12, 'Look! The children ____ in the garden.', 'B', 'Look! shows the action is happening now, so use the present continuous.'),
(3, 12, 'Is this sentence correct?<br><i>I have seen that film yesterday.</i>', 'B', 'With a finished time such as yesterday, use the past simple: I saw that film yesterday.'),
(4, 12, 'By the time we arrived, the train ____.', 'C', 'The past perfect shows an action finished before another past action.'),
(5, 12, 'I ____ in this city since 2015.', 'B', 'Since + a starting point goes with the present perfect.'),
(6, 12, 'If it rains tomorrow, we ____ at home.', 'C', 'The first conditional is if + present simple, will + base verb.'),
(7, 12, 'Is this sentence correct?<br><i>She doesn''t like coffee.</i>', 'A', 'The negative is does not (doesn''t) + the base verb, so the sentence is correct.'),
(8, 12, 'What ____ you doing when the phone rang?', 'A', 'The past continuous (were + -ing) describes an action in progress when something else happened.'),
(9, 12, 'Water ____ at 100 degrees Celsius.', 'C', 'General truths use the present simple: water boils.'),
(10, 12, 'They ____ the project by next Friday.', 'A', 'The future perfect says something will be complete before a future time.'),
(11, 12, 'I ____ my keys. I can''t find them anywhere.', 'C', 'The present perfect links a past action to a result now: the keys are still missing.'),
(12, 12, 'She usually ____ coffee, but today she ____ tea.', 'D', 'Usually takes the present simple; today, for a temporary action, takes the present continuous.'),
(13, 13, 'She wants to be ____ engineer.', 'B', 'Engineer begins with a vowel sound, so use an.'),
(14, 13, 'It took ____ hour to get there.', 'A', 'The h in hour is silent, so the word begins with a vowel sound and takes an.'),
(15, 13, 'The meeting is ____ Monday.', 'A', 'Use on with days and dates.'),
(16, 13, 'Is the article used correctly?<br><i>The sun rises in the east.</i>', 'A', 'The sun is unique, and compass points such as the east take the.'),
(17, 13, 'She was born ____ 1998.', 'C', 'Use in with years, months and seasons.'),
(18, 13, 'Which sentence is punctuated correctly?', 'B', 'It''s means it is, your shows possession, and the comma goes before so.'),
(19, 13, 'We arrived ____ the airport two hours early.', 'D', 'Use arrive at for a building or place such as an airport, and arrive in for a city or country.'),
(20, 13, 'Is this sentence correct?<br><i>The dog wagged it''s tail.</i>', 'B', 'The possessive its has no apostrophe; it''s means it is or it has.'),
(21, 13, 'Which sentence uses a semicolon correctly?', 'A', 'A semicolon joins two complete, related sentences.'),
(22, 13, 'I need ____ information about the course.', 'C', 'Information is uncountable, so use some, not a/an, a few or many.'),
(23, 13, 'The book is ____ the table, next to the lamp.', 'D', 'Use on for a position touching a surface; onto and into describe movement.'),
(24, 13, 'Which sentence is punctuated correctly?', 'C', 'Extra information in the middle of a sentence needs a comma before it and after it.');

-- QuizDetail: the options of each question in QuizDetailID order; Code is the option letter.
INSERT INTO QuizDetail (QuizDetailID, QuizID, Content, Code) VALUES
(1, 1, 'goes', 'A'),
(2, 1, 'go', 'B'),
(3, 1, 'is going', 'C'),
(4, 1, 'gone', 'D'),
(5, 2, 'play', 'A'),
(6, 2, 'are playing', 'B'),
(7, 2, 'played', 'C'),
(8, 2, 'have play', 'D'),
(9, 3, 'Correct', 'A'),
(10, 3, 'Incorrect', 'B'),
(11, 4, 'leaves', 'A'),
(12, 4, 'has left', 'B'),
(13, 4, 'had left', 'C'),
(14, 4, 'was leave', 'D'),
(15, 5, 'live', 'A'),
(16, 5, 'have lived', 'B'),
(17, 5, 'am living', 'C'),
(18, 6, 'stays', 'A'),
(19, 6, 'would stay', 'B'),
(20, 6, 'will stay', 'C'),
(21, 6, 'stayed', 'D'),
(22, 7, 'Correct', 'A'),
(23, 7, 'Incorrect', 'B'),
(24, 8, 'were', 'A'),
(25, 8, 'did', 'B'),
(26, 8, 'are', 'C'),
(27, 8, 'was', 'D'),
(28, 9, 'boil', 'A'),
(29, 9, 'is boiling', 'B'),
(30, 9, 'boils', 'C'),
(31, 10, 'will have finished', 'A'),
(32, 10, 'have finished', 'B'),
(33, 10, 'finished', 'C'),
(34, 10, 'are finish', 'D'),
(35, 11, 'lose', 'A'),
(36, 11, 'am losing', 'B'),
(37, 11, 'have lost', 'C'),
(38, 11, 'losing', 'D'),
(39, 12, 'drink / drinks', 'A'),
(40, 12, 'is drinking / drinks', 'B'),
(41, 12, 'drank / drinks', 'C'),
(42, 12, 'drinks / is drinking', 'D'),
(43, 13, 'a', 'A'),
(44, 13, 'an', 'B'),
(45, 13, 'the', 'C'),
(46, 13, 'no article', 'D'),
(47, 14, 'an', 'A'),
(48, 14, 'a', 'B'),
(49, 14, 'the', 'C'),
(50, 14, 'no article', 'D'),
(51, 15, 'on', 'A'),
(52, 15, 'in', 'B'),
(53, 15, 'at', 'C'),
(54, 16, 'Correct', 'A'),
(55, 16, 'Incorrect', 'B'),
(56, 17, 'on', 'A'),
(57, 17, 'at', 'B'),
(58, 17, 'in', 'C'),
(59, 17, 'by', 'D'),
(60, 18, 'Its raining, so take you''re umbrella.', 'A'),
(61, 18, 'It''s raining, so take your umbrella.', 'B'),
(62, 18, 'Its'' raining so take your umbrella.', 'C'),
(63, 18, 'It''s raining so, take your umbrella.', 'D'),
(64, 19, 'to', 'A'),
(65, 19, 'on', 'B'),
(66, 19, 'into', 'C'),
(67, 19, 'at', 'D'),
(68, 20, 'Correct', 'A'),
(69, 20, 'Incorrect', 'B'),
(70, 21, 'I was tired; I went to bed early.', 'A'),
(71, 21, 'I like tea; but not coffee.', 'B'),
(72, 21, 'I bought; apples and pears.', 'C'),
(73, 22, 'an', 'A'),
(74, 22, 'a few', 'B'),
(75, 22, 'some', 'C'),
(76, 22, 'many', 'D'),
(77, 23, 'onto', 'A'),
(78, 23, 'of', 'B'),
(79, 23, 'into', 'C'),
(80, 23, 'on', 'D'),
(81, 24, 'My sister, who lives in Paris is a doctor.', 'A'),
(82, 24, 'My sister who lives in Paris, is a doctor.', 'B'),
(83, 24, 'My sister, who lives in Paris, is a doctor.', 'C'),
(84, 24, 'My sister who, lives in Paris is a doctor.', 'D');

COMMIT;
